/*
 * Gives typed access to the FrameLayout-rooted offer dialog: two included layouts, each wrapped in
 * its own binding, and two ViewStub placeholders. inflate builds the tree and passes it to bind.
 * bind finds all four children in order and constructs the holder only if none is missing. The
 * stubs are kept as stubs, so any layout behind them stays uninflated until a caller inflates it.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garvira.vpn.proxy.R;

/**
 * The offer dialog: the monthly layout lies under flavour one, and flavours two and five are
 * inflated from their stubs on top.
 */
public final class DialogFragmentPremiumOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutProUpdateFlavourBinding layoutProUpdateFlavour;

  @NonNull
  public final LayoutProFlavourOneBinding layoutProFlavourOne;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so this reference stays a
   * placeholder; the inflated view has to be taken from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub flavorTwoStub;

  @NonNull
  public final ViewStub flavorThreeStub;

  /**
   * Private, so instances exist only through bind, after all four children have been found.
   */
  private DialogFragmentPremiumOfferBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutProUpdateFlavourBinding layoutProUpdateFlavour,
      @NonNull LayoutProFlavourOneBinding layoutProFlavourOne,
      @NonNull ViewStub flavorTwoStub,
      @NonNull ViewStub flavorThreeStub) {
    this.rootView = rootView;
    this.layoutProUpdateFlavour = layoutProUpdateFlavour;
    this.layoutProFlavourOne = layoutProFlavourOne;
    this.flavorTwoStub = flavorTwoStub;
    this.flavorThreeStub = flavorThreeStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPremiumOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_premium_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPremiumOfferBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the first missing child after a break.
    int id;
    missingId: {
      id = R.id.layoutProUpdateFlavour;
      View layoutProUpdateFlavour = ViewBindings.findChildViewById(rootView, id);
      if (layoutProUpdateFlavour == null) {
        break missingId;
      }
      // The nested bind throws if the included layout lacks one of its own required views, which
      // stops the remaining lookups.
      LayoutProUpdateFlavourBinding binding_layoutProUpdateFlavour = LayoutProUpdateFlavourBinding.bind(layoutProUpdateFlavour);

      id = R.id.layoutProFlavourOne;
      View layoutProFlavourOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutProFlavourOne == null) {
        break missingId;
      }
      LayoutProFlavourOneBinding binding_layoutProFlavourOne = LayoutProFlavourOneBinding.bind(layoutProFlavourOne);

      id = R.id.flavorTwoStub;
      // Found only while it is still a stub; if the tree is bound after the stub has been
      // inflated, this lookup can fail and bind throws.
      ViewStub flavorTwoStub = ViewBindings.findChildViewById(rootView, id);
      if (flavorTwoStub == null) {
        break missingId;
      }

      id = R.id.flavorThreeStub;
      ViewStub flavorThreeStub = ViewBindings.findChildViewById(rootView, id);
      if (flavorThreeStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogFragmentPremiumOfferBinding((FrameLayout) rootView, binding_layoutProUpdateFlavour, binding_layoutProFlavourOne, flavorTwoStub, flavorThreeStub);
    }
    // Example: if flavorThreeStub is absent, id holds R.id.flavorThreeStub, and the message ends
    // with a name of the form package:id/flavorThreeStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
