/*
 * View binding for the activity_connecting_t_v layout. inflate creates the view tree and hands it
 * to bind, which looks up every required child by ID in a fixed order and throws as soon as one is
 * missing. Only when all are found does it build the binding. The binding keeps the root, the
 * animation views, the four check icons, the done text and the back button, while the other views
 * must exist but are not stored.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorsarix.napp.screen.mirroring.R;

public final class ActivityConnectingBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once bind returns, since bind checks all of them before
   * construction.
   */
  public final LottieAnimationView animationView;

  public final ImageView check1;

  public final ImageView check2;

  public final ImageView check3;

  public final ImageView check4;

  public final TextView doneText;

  public final ImageView backButton;

  public final LottieAnimationView lottie1;

  public final LottieAnimationView lottie2;

  public final LottieAnimationView lottie3;

  public final LottieAnimationView lottie4;

  /**
   * Takes every view bind looked up so bind can pass its full result, but stores only eleven of
   * them plus the root.
   */
  private ActivityConnectingBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, ImageView check1,
      ImageView check2, ImageView check3, ImageView check4,
      ConstraintLayout constraintLayout4, TextView doneText,
      RelativeLayout flAdplaceholder, ImageView backButton,
      LinearLayout llNativeBannerAdview, LinearLayout lnrNativeBannerAds,
      LottieAnimationView lottie1, LottieAnimationView lottie2,
      LottieAnimationView lottie3, LottieAnimationView lottie4,
      TextView textView22, TextView textView23, TextView textView24,
      TextView textView25, RelativeLayout toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.doneText = doneText;
    this.backButton = backButton;
    this.lottie1 = lottie1;
    this.lottie2 = lottie2;
    this.lottie3 = lottie3;
    this.lottie4 = lottie4;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityConnectingBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityConnectingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand afterwards keeps root as the
    // layout's own top view rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_connecting_t_v, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConnectingBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the first view not found.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.check1;
      ImageView check1 = rootView.findViewById(id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = rootView.findViewById(id);
      if (check2 == null) {
        break missingId;
      }

      // Example: if the layout lacks check3, the lookups for animation_view, check1 and check2
      // succeed, the break happens with id set to R.id.check3, and the thrown message names that
      // resource.
      id = R.id.check3;
      ImageView check3 = rootView.findViewById(id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      ImageView check4 = rootView.findViewById(id);
      if (check4 == null) {
        break missingId;
      }

      // constraintLayout4 is checked only for presence, and the binding does not keep it.
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.done;
      TextView doneText = rootView.findViewById(id);
      if (doneText == null) {
        break missingId;
      }

      // The ad placeholder and both native banner containers must exist for bind to succeed, even
      // though no field holds them.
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

      id = R.id.lottie1;
      LottieAnimationView lottie1 = rootView.findViewById(id);
      if (lottie1 == null) {
        break missingId;
      }

      id = R.id.lottie2;
      LottieAnimationView lottie2 = rootView.findViewById(id);
      if (lottie2 == null) {
        break missingId;
      }

      id = R.id.lottie3;
      LottieAnimationView lottie3 = rootView.findViewById(id);
      if (lottie3 == null) {
        break missingId;
      }

      id = R.id.lottie4;
      LottieAnimationView lottie4 = rootView.findViewById(id);
      if (lottie4 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      // toolbar is the last required view, so its absence is reported only after every earlier
      // lookup has passed.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityConnectingBinding((ConstraintLayout) rootView, animationView, check1,
          check2, check3, check4, constraintLayout4, doneText, flAdplaceholder, backButton,
          llNativeBannerAdview, lnrNativeBannerAds, lottie1, lottie2, lottie3, lottie4, textView22,
          textView23, textView24, textView25, toolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
