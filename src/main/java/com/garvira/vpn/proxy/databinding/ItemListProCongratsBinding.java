/*
 * Binds one list row: an icon image, a label text, a count text and a badge image inside a
 * LinearLayout. bind is the only way to get an instance, so the row's view must already exist.
 * bind resolves the four children by id and throws an exception naming the first one it could not
 * find.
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

public final class ItemListProCongratsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView label;

  /**
   * Typed as a TextView; the view with this id must be a TextView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivCount;

  @NonNull
  public final ImageView badge;

  private ItemListProCongratsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView label,
      @NonNull TextView ivCount,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.label = label;
    this.ivCount = ivCount;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProCongratsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null, the break carries that
    // view's id to the error below.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.ivCount;
      TextView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListProCongratsBinding((LinearLayout) rootView, ivIcon, label, ivCount, badge);
    }
    // Example: if only badge is missing, ivIcon, label and ivCount were found, and the message
    // ends in id/badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
