/*
 * Binds a FrameLayout dialog whose only required child is the TextView loadingText. inflate
 * creates the view unattached and hands it to bind, which throws naming R.id.loadingText when that
 * view is missing.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class DialogFragmentLoadingBinding implements ViewBinding {
  public final TextView loadingText;

  /**
   * Public as well as returned by getRoot. Both refer to the same FrameLayout.
   */
  public final FrameLayout rootView;

  public DialogFragmentLoadingBinding(FrameLayout rootView,
      TextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. When attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after loadingText was
      // found.
      return new DialogFragmentLoadingBinding((FrameLayout) rootView, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
