/*
 * Binds a ConstraintLayout root that holds an included submit button, a ScaleRatingBar and a
 * title. bind finds the submit button's view and wraps it in an ActionButtonBinding before looking
 * up the rating bar and then the title. It throws a NullPointerException naming the first of these
 * ids that is absent.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class LayoutRateUsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included view; the button's own views are read through it.
   */
  @NonNull
  public final ActionButtonBinding submitButton;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  public LayoutRateUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonBinding submitButton,
      @NonNull ScaleRatingBar ratingBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submitButton;
      View submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // Whatever ActionButtonBinding.bind throws is raised here, before ratingBar or title are
      // checked.
      ActionButtonBinding binding_submitButton = ActionButtonBinding.bind(submitButton);

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only when all three children
      // exist.
      return new LayoutRateUsBinding((ConstraintLayout) rootView, binding_submitButton, ratingBar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
