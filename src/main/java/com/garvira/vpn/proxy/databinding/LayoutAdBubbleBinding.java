/*
 * Wraps a layout whose root is itself the text view, so there are no children to look up and bind
 * only casts the root.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The rewarded-ad bubble of the connected screen: the layout is that one text view.
 */
public final class LayoutAdBubbleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private LayoutAdBubbleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBubbleBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView; a non-null view that is not an
    // AppCompatTextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutAdBubbleBinding((AppCompatTextView) rootView);
  }
}
