/*
 * Binds a FrameLayout-rooted dialog with apply and cancel buttons and a RecyclerView, themeList.
 * The one inflate overload creates the view unattached and passes it to bind. bind requires
 * btnApply, btnCancel and themeList in that order and throws naming the first missing one.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentAppThemBinding implements ViewBinding {
  public final MaterialButton btnApply;

  public final MaterialButton btnCancel;

  public final RecyclerView themeList;

  /**
   * The root is public here as well as returned by getRoot. Both give the same FrameLayout.
   */
  public final FrameLayout rootView;

  /**
   * btnApply and btnCancel share a type, so passing them in the wrong order still compiles.
   */
  public DialogFragmentAppThemBinding(FrameLayout rootView,
      MaterialButton btnApply, MaterialButton btnCancel,
      RecyclerView themeList) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.themeList = themeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAppThemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps bind working on this layout's root. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_fragment_app_them, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAppThemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.themeList;
      RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
      if (themeList == null) {
        break missingId;
      }

      // Arguments follow the lookup order apply, cancel, list, which matches the constructor's
      // parameter order.
      return new DialogFragmentAppThemBinding((FrameLayout) rootView, btnApply, btnCancel,
          themeList);
    }
    // For example, with themeList absent the two buttons are found and id is R.id.themeList. Its
    // resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
