package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutConnectionReportViewBinding implements ViewBinding {

  @NonNull
  public final AppCompatTextView downloadText;

  @NonNull
  public final AppCompatTextView uploadText;

  /**
   * rootView is not kept; after construction only downloadText and uploadText are reachable
   * through this binding.
   */
  public LayoutConnectionReportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView downloadText, @NonNull AppCompatTextView uploadText) {
    this.downloadText = downloadText;
    this.uploadText = uploadText;
  }


}
