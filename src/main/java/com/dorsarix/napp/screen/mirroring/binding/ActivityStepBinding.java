/*
 * Builds the step screen's view binding. inflate creates activity_step with no parent and passes
 * the result to bind. bind looks up the back, start and guide views in a fixed order and wraps
 * them with the root; if a lookup fails, it throws instead of returning a partial binding.
 */
package com.dorsarix.napp.screen.mirroring.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsarix.napp.screen.mirroring.R;

/**
 * View binding for activity_step. bind requires each of the three views to be present.
 */
public final class ActivityStepBinding {
  /**
   * The root comes from an unchecked cast in bind, so a layout whose root is not a
   * ConstraintLayout fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final RelativeLayout startButton;

  public final RelativeLayout guideButton;

  private ActivityStepBinding(ConstraintLayout rootView, ImageView backButton,
      RelativeLayout startButton, RelativeLayout guideButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.startButton = startButton;
    this.guideButton = guideButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityStepBinding inflate(LayoutInflater inflater) {
    // The view is inflated with a null parent and attachToRoot false, so the caller must attach
    // getRoot() itself, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_step, null, false));
  }

  /**
   * Checks each ID in order. The first missing one breaks out and is reported by its resource
   * name.
   */
  public static ActivityStepBinding bind(View rootView) {
    // id is declared outside the labelled block, so after any break it still holds the ID that
    // failed, and that ID is turned into a resource name below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout guideButton = rootView.findViewById(id);
      if (guideButton == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null views.
      return new ActivityStepBinding((ConstraintLayout) rootView, backButton, startButton,
          guideButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
