/*
 * Binds a LinearLayout-rooted layout with a back image, offer and discount texts, a
 * ShimmerTextView, hour, minute and second texts separated by two divider texts, two images, price
 * and duration texts, an included action button and three closing texts. bind is the only entry
 * point. It checks nineteen ids in field order and wraps the btnGo include in ActionButtonBinding.
 * It throws an exception naming the first id it cannot find.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.ShimmerTextView;

public final class LayoutProFlavourOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView txtLimitedOffer;

  @NonNull
  public final TextView textOfferDiscount;

  @NonNull
  public final TextView txtDiscount;

  /**
   * Typed as the project's ShimmerTextView, so the view under tvPerOffer must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerTextView tvPerOffer;

  @NonNull
  public final TextView txtTimer;

  /**
   * Hours, minutes and seconds are separate TextViews, with tvDivider and tvDivider2 between them,
   * so each part has its own view to update.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvDivider2;

  @NonNull
  public final TextView tvSecond;

  /**
   * The field name starts with a capital letter, as the id does; bind reads
   * R.id.ImageviewUnlimitedWatch under that exact spelling, so renaming the id in the layout alone
   * stops this from compiling.
   */
  @NonNull
  public final ImageView ImageviewUnlimitedWatch;

  @NonNull
  public final ImageView ImageviewAutoRefresh;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDuration;

  /**
   * A nested binding for the included button layout; that layout's child views are reached through
   * btnGo, not through fields here.
   */
  @NonNull
  public final ActionButtonBinding btnGo;

  @NonNull
  public final TextView cancelAnyTime;

  @NonNull
  public final TextView termsOfServices;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Private and positional: most of the nineteen child arguments are TextViews, so two swapped
   * ones would compile and wire fields to the wrong views; bind is the only caller.
   */
  private LayoutProFlavourOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull TextView txtLimitedOffer,
      @NonNull TextView textOfferDiscount,
      @NonNull TextView txtDiscount,
      @NonNull ShimmerTextView tvPerOffer,
      @NonNull TextView txtTimer,
      @NonNull TextView tvHour,
      @NonNull TextView tvDivider,
      @NonNull TextView tvMinutes,
      @NonNull TextView tvDivider2,
      @NonNull TextView tvSecond,
      @NonNull ImageView ImageviewUnlimitedWatch,
      @NonNull ImageView ImageviewAutoRefresh,
      @NonNull TextView tvPrice,
      @NonNull TextView tvDuration,
      @NonNull ActionButtonBinding btnGo,
      @NonNull TextView cancelAnyTime,
      @NonNull TextView termsOfServices,
      @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.txtLimitedOffer = txtLimitedOffer;
    this.textOfferDiscount = textOfferDiscount;
    this.txtDiscount = txtDiscount;
    this.tvPerOffer = tvPerOffer;
    this.txtTimer = txtTimer;
    this.tvHour = tvHour;
    this.tvDivider = tvDivider;
    this.tvMinutes = tvMinutes;
    this.tvDivider2 = tvDivider2;
    this.tvSecond = tvSecond;
    this.ImageviewUnlimitedWatch = ImageviewUnlimitedWatch;
    this.ImageviewAutoRefresh = ImageviewAutoRefresh;
    this.tvPrice = tvPrice;
    this.tvDuration = tvDuration;
    this.btnGo = btnGo;
    this.cancelAnyTime = cancelAnyTime;
    this.termsOfServices = termsOfServices;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProFlavourOneBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups in field order; id is updated before each one, so a break reports exactly
    // the view that failed, and nothing after it is checked.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.txtLimitedOffer;
      TextView txtLimitedOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtLimitedOffer == null) {
        break missingId;
      }

      id = R.id.textOfferDiscount;
      TextView textOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDiscount == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.tvPerOffer;
      // The generic lookup result is assigned to ShimmerTextView, so the type check happens at
      // this assignment.
      ShimmerTextView tvPerOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvPerOffer == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // Each of the five time views is required on its own; leaving one out of the layout makes
      // bind throw at that view's step.
      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvDivider2;
      TextView tvDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider2 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.ImageviewUnlimitedWatch;
      ImageView ImageviewUnlimitedWatch = ViewBindings.findChildViewById(rootView, id);
      if (ImageviewUnlimitedWatch == null) {
        break missingId;
      }

      id = R.id.ImageviewAutoRefresh;
      ImageView ImageviewAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ImageviewAutoRefresh == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.btnGo;
      // Found as a plain View and wrapped afterwards; ActionButtonBinding.bind always receives the
      // include's root, because a null breaks out first.
      View btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }
      ActionButtonBinding binding_btnGo = ActionButtonBinding.bind(btnGo);

      id = R.id.cancelAnyTime;
      TextView cancelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnyTime == null) {
        break missingId;
      }

      id = R.id.termsOfServices;
      TextView termsOfServices = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServices == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above; the root
      // must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutProFlavourOneBinding((LinearLayout) rootView, backBtn, txtLimitedOffer, textOfferDiscount, txtDiscount, tvPerOffer, txtTimer, tvHour, tvDivider, tvMinutes, tvDivider2, tvSecond, ImageviewUnlimitedWatch, ImageviewAutoRefresh, tvPrice, tvDuration, binding_btnGo, cancelAnyTime, termsOfServices, privacyPolicy);
    }
    // Example: if only privacyPolicy is absent, all eighteen earlier lookups succeed and the
    // message ends in id/privacyPolicy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
