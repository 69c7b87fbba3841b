/*
 * Wraps the inflated pro-congrats dialog layout and keeps typed references to its text view, its
 * RecyclerView and its button. inflate builds the view tree and hands the root to bind. bind looks
 * up each required child by id, then either returns a filled binding or throws an exception naming
 * the first id it could not find.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentProCongratsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView proCongratsOf;

  @NonNull
  public final RecyclerView proCongratsRecyclerView;

  @NonNull
  public final MaterialButton btnGotIt;

  /**
   * Private, so every instance comes from bind, and only after all three children were found
   * non-null.
   */
  private DialogFragmentProCongratsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView proCongratsOf,
      @NonNull RecyclerView proCongratsRecyclerView,
      @NonNull MaterialButton btnGotIt) {
    this.rootView = rootView;
    this.proCongratsOf = proCongratsOf;
    this.proCongratsRecyclerView = proCongratsRecyclerView;
    this.btnGotIt = btnGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only for layout params;
    // attaching is done by hand below, and the returned root is the inflated layout, not parent.
    View root = inflater.inflate(R.layout.dialog_fragment_pro_congrats, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProCongratsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id naming the
    // missing view; the checks stop at the first miss.
    missingId: {
      id = R.id.proCongratsOf;
      TextView proCongratsOf = ViewBindings.findChildViewById(rootView, id);
      if (proCongratsOf == null) {
        break missingId;
      }

      id = R.id.proCongratsRecyclerView;
      RecyclerView proCongratsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (proCongratsRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFragmentProCongratsBinding((LinearLayout) rootView, proCongratsOf, proCongratsRecyclerView, btnGotIt);
    }
    // Reached only through a break; if only btnGotIt is absent, the message ends in id/btnGotIt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
