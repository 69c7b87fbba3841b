package com.garvira.vpn.proxy.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * appBar and nativeAdsLayout are nested bindings of included layouts; only recyclerView is a plain
 * view.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  public final LayoutAppBarBinding appBar;

  public final LayoutNativeDefaultAdsBinding nativeAdsLayout;

  public final RecyclerView recyclerView;

  public ActivityLanguageBinding(ConstraintLayout rootView,
      LayoutAppBarBinding appBar, LayoutNativeDefaultAdsBinding nativeAdsLayout,
      RecyclerView recyclerView) {
    this.appBar = appBar;
    this.nativeAdsLayout = nativeAdsLayout;
    this.recyclerView = recyclerView;
  }
}
