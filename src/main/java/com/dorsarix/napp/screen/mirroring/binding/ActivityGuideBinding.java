/*
 * View binding for the activity_guide layout, on the same pattern as the connecting screen's
 * binding. inflate creates the tree without attaching it, and bind checks every required ID in
 * order, throwing with the name of the first missing one. The binding object keeps only the root
 * and the back button. The ad containers, the eleven numbered text views and the toolbar must be
 * present but are not kept.
 */
package com.dorsarix.napp.screen.mirroring.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsarix.napp.screen.mirroring.R;

public final class ActivityGuideBinding {
  /**
   * The layout's root, which bind casts to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The one child exposed to callers, non-null once bind has returned.
   */
  public final ImageView backButton;

  /**
   * Takes all sixteen looked-up views so bind can pass its full result, but keeps only the back
   * button besides the root.
   */
  private ActivityGuideBinding(ConstraintLayout rootView,
      RelativeLayout flAdplaceholder, ImageView backButton,
      LinearLayout llNativeBannerAdview, LinearLayout lnrNativeBannerAds,
      TextView textView12, TextView textView13, TextView textView14,
      TextView textView15, TextView textView16, TextView textView17,
      TextView textView18, TextView textView19, TextView textView20,
      TextView textView21, TextView textView22,
      RelativeLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view itself, not the parent, and the
    // manual addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuideBinding bind(View rootView) {
    int id;
    // Every lookup records its ID in id first, so a break leaves id holding the ID of the first
    // view not found.
    missingId: {
      id = R.id.fl_adplaceholder;
      RelativeLayout flAdplaceholder = rootView.findViewById(id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_nativebanneradview;
      LinearLayout llNativeBannerAdview = rootView.findViewById(id);
      if (llNativeBannerAdview == null) {
        break missingId;
      }

      id = R.id.lnr_native_banner_ads;
      LinearLayout lnrNativeBannerAds = rootView.findViewById(id);
      if (lnrNativeBannerAds == null) {
        break missingId;
      }

      // textView12 through textView22 are checked in ascending order. For example, with textView15
      // absent, id holds R.id.textView15 at the break and the message names it.
      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      // The toolbar check comes last, so its absence is reported only when all earlier views
      // exist.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, flAdplaceholder, backButton,
          llNativeBannerAdview, lnrNativeBannerAds, textView12, textView13, textView14, textView15,
          textView16, textView17, textView18, textView19, textView20, textView21, textView22,
          toolbar);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
