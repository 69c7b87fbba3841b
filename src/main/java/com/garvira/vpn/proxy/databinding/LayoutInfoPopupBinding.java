/*
 * Binds a popup whose CardView root, exposed as card, holds an icon, a close icon, a title and a
 * message. bind finds the four children in that order. It either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutInfoPopupBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from the view with id ivIcon; no lookup uses a closeIcon id.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Filled from the view with id popupTitle, so renaming that id in the layout breaks bind rather
   * than this field's name.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView message;

  public LayoutInfoPopupBinding(@NonNull CardView card, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView message) {
    this.rootView = card;
    this.card = card;
    this.icon = icon;
    this.closeIcon = closeIcon;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.ivIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.popupTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // card and the root are the same object; a root that is not a CardView throws
      // ClassCastException after all four lookups succeed.
      return new LayoutInfoPopupBinding((CardView) rootView, icon, closeIcon, title, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
