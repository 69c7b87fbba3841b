/*
 * Binds a ConstraintLayout-rooted layout holding an app bar, a native ad block and a RecyclerView.
 * Both inflate overloads end in bind, which looks the three children up in order. It either
 * returns a full binding or throws naming the first missing ID.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made by LayoutAppBarBinding.bind from the included view, not the view itself.
   * nativeAdsLayout is built the same way.
   */
  public final LayoutAppBarBinding appBar;

  public final LayoutNativeDefaultAdsBinding nativeAdsLayout;

  public final RecyclerView recyclerView;

  public ActivityLanguageBinding(ConstraintLayout rootView,
      LayoutAppBarBinding appBar, LayoutNativeDefaultAdsBinding nativeAdsLayout,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nativeAdsLayout = nativeAdsLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout's own root. Passed true,
    // LayoutInflater would return the parent instead, and bind would search and cast the wrong
    // view, so the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must then be non-null. The
      // one-argument inflate passes null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the missing view. With appBar
    // and nativeAdsLayout present but no recyclerView, the message ends with the resource name of
    // R.id.recyclerView.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.nativeAdsLayout;
      View nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsLayout == null) {
        break missingId;
      }
      LayoutNativeDefaultAdsBinding binding_nativeAdsLayout =
          LayoutNativeDefaultAdsBinding.bind(nativeAdsLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((ConstraintLayout) rootView, binding_appBar,
          binding_nativeAdsLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
