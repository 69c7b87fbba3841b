/*
 * Connects the activity_connection_report layout to typed fields. inflate creates the tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind resolves eleven
 * ids in order and either builds the binding or throws naming the first id it could not find. The
 * native ad slot is an included layout, so it is exposed as a LayoutNativeDefaultAdsBinding rather
 * than a plain view.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * The connection report: the server, its uptime, address and data used, a reconnect button and a
 * native ad.
 */
public final class ActivityConnectionReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView imgCross;

  @NonNull
  public final AppCompatTextView htv;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final AppCompatTextView tvUptime;

  @NonNull
  public final AppCompatTextView tvIp;

  @NonNull
  public final AppCompatTextView tvDataUsage;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final LayoutNativeDefaultAdsBinding connectionReportNativeAd;

  /**
   * Filled only by bind, in the same order as the lookups, after every view has been found; the
   * nested ad binding arrives already bound.
   */
  private ActivityConnectionReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView imgCross,
      @NonNull AppCompatTextView htv,
      @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvGroupName,
      @NonNull AppCompatTextView tvUptime,
      @NonNull AppCompatTextView tvIp,
      @NonNull AppCompatTextView tvDataUsage,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton btnReconnect,
      @NonNull LayoutNativeDefaultAdsBinding connectionReportNativeAd) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.imgCross = imgCross;
    this.htv = htv;
    this.ivIcon = ivIcon;
    this.tvGroupName = tvGroupName;
    this.tvUptime = tvUptime;
    this.tvIp = tvIp;
    this.tvDataUsage = tvDataUsage;
    this.recyclerView = recyclerView;
    this.btnReconnect = btnReconnect;
    this.connectionReportNativeAd = connectionReportNativeAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates detached and leaves the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false on purpose: with true, the inflater would return the parent rather
    // than this layout's root, which bind needs. Attaching is done below with addView instead, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connection_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionReportBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out of this block on null, so after the block id names
    // the view that could not be found. Reaching the return means all eleven views were present.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.imgCross;
      AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.htv;
      AppCompatTextView htv = ViewBindings.findChildViewById(rootView, id);
      if (htv == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvUptime;
      AppCompatTextView tvUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvUptime == null) {
        break missingId;
      }

      id = R.id.tvIp;
      AppCompatTextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvDataUsage;
      AppCompatTextView tvDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnReconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.connectionReportNativeAd;
      View connectionReportNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (connectionReportNativeAd == null) {
        break missingId;
      }
      // The native ad slot is an included layout; binding it here means its inner ad views are
      // resolved under connectionReportNativeAd.
      LayoutNativeDefaultAdsBinding binding_connectionReportNativeAd = LayoutNativeDefaultAdsBinding.bind(connectionReportNativeAd);

      // Casting the root assumes the layout's outermost element is a LinearLayout; otherwise this
      // line throws a ClassCastException.
      return new ActivityConnectionReportBinding((LinearLayout) rootView, tvTitle, imgCross, htv, ivIcon, tvGroupName, tvUptime, tvIp, tvDataUsage, recyclerView, btnReconnect, binding_connectionReportNativeAd);
    }
    // The id becomes its full resource name for the message, for example one ending in
    // id/btnReconnect when that button is absent, and is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
