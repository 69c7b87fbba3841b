package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutProUpdateFlavourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView txtOfferTitle;

  @NonNull
  public final TextView txtNewPriceFlavourTwo;

  @NonNull
  public final TextView textOfferDiscount;

  @NonNull
  public final TextView tvPerOffer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final TextView cancelAnyTime;

  @NonNull
  public final TextView termsOfServices;

  @NonNull
  public final TextView privacyPolicy;

  private LayoutProUpdateFlavourBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn,
      @NonNull TextView txtOfferTitle,
      @NonNull TextView txtNewPriceFlavourTwo,
      @NonNull TextView textOfferDiscount,
      @NonNull TextView tvPerOffer,
      @NonNull TextView tvPrice,
      @NonNull TextView tvDuration,
      @NonNull RecyclerView rvOffers,
      @NonNull MaterialButton btnGo,
      @NonNull TextView cancelAnyTime,
      @NonNull TextView termsOfServices,
      @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.txtOfferTitle = txtOfferTitle;
    this.txtNewPriceFlavourTwo = txtNewPriceFlavourTwo;
    this.textOfferDiscount = textOfferDiscount;
    this.tvPerOffer = tvPerOffer;
    this.tvPrice = tvPrice;
    this.tvDuration = tvDuration;
    this.rvOffers = rvOffers;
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
  public static LayoutProUpdateFlavourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.txtOfferTitle;
      TextView txtOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferTitle == null) {
        break missingId;
      }

      id = R.id.txtNewPriceFlavourTwo;
      TextView txtNewPriceFlavourTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPriceFlavourTwo == null) {
        break missingId;
      }

      id = R.id.textOfferDiscount;
      TextView textOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDiscount == null) {
        break missingId;
      }

      id = R.id.tvPerOffer;
      TextView tvPerOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvPerOffer == null) {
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

      id = R.id.rvOffers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.btnGo;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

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

      return new LayoutProUpdateFlavourBinding((LinearLayout) rootView, backBtn, txtOfferTitle, txtNewPriceFlavourTwo, textOfferDiscount, tvPerOffer, tvPrice, tvDuration, rvOffers, btnGo, cancelAnyTime, termsOfServices, privacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
