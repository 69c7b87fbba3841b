/*
 * Binds a LinearLayout-rooted payment panel with weekly, monthly and yearly price texts and
 * several supporting texts. bind is the only way to create one: it casts the root, checks 23 child
 * IDs in a fixed order, keeps 15 of those TextViews as fields, and throws naming the first missing
 * ID. Several public fields are extra names for either the root or titleText, so writing through
 * one name changes the view seen under the others.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class DialogPaymentSubscriptionBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as contentLayout, since bind passes the cast root for both
   * constructor arguments.
   */
  public final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final TextView buttonText;

  public final TextView discountText;

  public final TextView featureText;

  public final TextView footerText;

  public final TextView periodText;

  public final TextView priceText;

  public final TextView titleText;

  /**
   * Only the weekly price is kept. The weekly title, disclaimer and period texts are checked in
   * bind but get no field.
   */
  public final TextView weeklyPriceText;

  public final TextView monthlyPriceText;

  public final TextView monthlyTrialDisclaimerText;

  public final TextView monthlyTrialPeriodText;

  public final TextView yearlyPriceText;

  public final TextView yearlyTrialDisclaimerText;

  public final TextView yearlyTrialPeriodText;

  /** The screens' names for the panel: the root, as contentLayout. */
  public final LinearLayout paymentLayout;

  /**
   * Another name for the root, like paymentLayout and blurView. All three are assigned
   * contentLayout, which is the root.
   */
  public final LinearLayout container;

  /**
   * Also the root, so changing its visibility or background changes the whole panel, not a child
   * view.
   */
  public final LinearLayout blurView;

  /** The screens' names for the panel's title: titleText. */
  public final TextView paymentTitle;

  /**
   * The same TextView as titleText, as are paymentTitle and tvOfferMessage. Text set through any
   * of the four shows under all of them.
   */
  public final TextView labelText;

  public final TextView tvOfferMessage;

  /**
   * Besides the two layouts, 15 TextView parameters follow. The compiler cannot catch two of them
   * swapped, so a call must match this order, which differs from the lookup order in bind.
   */
  public DialogPaymentSubscriptionBinding(LinearLayout rootView,
      LinearLayout contentLayout, TextView subtitleText,
      TextView buttonText, TextView discountText, TextView featureText,
      TextView footerText, TextView periodText, TextView priceText,
      TextView titleText, TextView weeklyPriceText, TextView monthlyPriceText,
      TextView monthlyTrialDisclaimerText, TextView monthlyTrialPeriodText,
      TextView yearlyPriceText, TextView yearlyTrialDisclaimerText,
      TextView yearlyTrialPeriodText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.buttonText = buttonText;
    this.discountText = discountText;
    this.featureText = featureText;
    this.footerText = footerText;
    this.periodText = periodText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.weeklyPriceText = weeklyPriceText;
    this.monthlyPriceText = monthlyPriceText;
    this.monthlyTrialDisclaimerText = monthlyTrialDisclaimerText;
    this.monthlyTrialPeriodText = monthlyTrialPeriodText;
    this.yearlyPriceText = yearlyPriceText;
    this.yearlyTrialDisclaimerText = yearlyTrialDisclaimerText;
    this.yearlyTrialPeriodText = yearlyTrialPeriodText;
    // The aliases are filled last from constructor arguments, so each stays tied to the view
    // passed as contentLayout or titleText.
    this.paymentLayout = contentLayout;
    this.container = contentLayout;
    this.blurView = contentLayout;
    // For example, after paymentTitle.setText("A") and then tvOfferMessage.setText("B"), titleText
    // shows B, since all four names refer to one view.
    this.paymentTitle = titleText;
    this.labelText = titleText;
    this.tvOfferMessage = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPaymentSubscriptionBinding bind(View rootView) {
    // Every listed child view must exist; only some of them are kept as fields.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // scrollView is checked but not stored. weeklyTitleText, weeklyTrialDisclaimerText,
      // weeklyTrialPeriodText, monthlyTitleText, yearlyTitleText, infoText and noteText are
      // handled the same way, eight IDs in all.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.weeklyTitleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.weeklyPriceText;
      TextView weeklyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPriceText == null) {
        break missingId;
      }

      id = R.id.weeklyTrialDisclaimerText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.weeklyTrialPeriodText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.monthlyTitleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.monthlyPriceText;
      TextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.monthlyTrialDisclaimerText;
      TextView monthlyTrialDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTrialDisclaimerText == null) {
        break missingId;
      }

      id = R.id.monthlyTrialPeriodText;
      TextView monthlyTrialPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTrialPeriodText == null) {
        break missingId;
      }

      id = R.id.yearlyTitleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.yearlyPriceText;
      TextView yearlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceText == null) {
        break missingId;
      }

      id = R.id.yearlyTrialDisclaimerText;
      TextView yearlyTrialDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTrialDisclaimerText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.yearlyTrialPeriodText;
      TextView yearlyTrialPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTrialPeriodText == null) {
        break missingId;
      }

      id = R.id.featureText;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.infoText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.noteText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout goes in twice, as rootView and as contentLayout. The remaining arguments
      // must follow the constructor's order, not the lookup order above.
      return new DialogPaymentSubscriptionBinding(contentLayout, contentLayout, subtitleText, buttonText, discountText, featureText, footerText, periodText, priceText, titleText,
          weeklyPriceText, monthlyPriceText, monthlyTrialDisclaimerText, monthlyTrialPeriodText,
          yearlyPriceText, yearlyTrialDisclaimerText, yearlyTrialPeriodText);
    }
    // id names the check that failed. If noteText is absent, the 20 earlier lookups succeed, id is
    // R.id.noteText, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
