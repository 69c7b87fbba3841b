/*
 * Binds download and upload text views that sit under a ConstraintLayout root. bind searches for
 * downloadText first and uploadText second, stopping at the first one absent. It then throws a
 * NullPointerException built from that id's resource name; on success both fields are set and
 * never change.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutConnectionReportViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView downloadText;

  @NonNull
  public final AppCompatTextView uploadText;

  /**
   * Besides the root, only downloadText and uploadText are reachable through this binding.
   */
  public LayoutConnectionReportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView downloadText, @NonNull AppCompatTextView uploadText) {
    this.rootView = rootView;
    this.downloadText = downloadText;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionReportViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left by break it still names the view
    // that failed.
    int id;
    missingId: {
      id = R.id.downloadText;
      AppCompatTextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.uploadText;
      AppCompatTextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // The cast runs only after both children were found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new LayoutConnectionReportViewBinding((ConstraintLayout) rootView, downloadText,
          uploadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
