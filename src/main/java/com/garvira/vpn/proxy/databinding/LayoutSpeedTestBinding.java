package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSpeedTestBinding implements ViewBinding {

  @NonNull
  public final LayoutSpeedTestResultsBinding download;

  @NonNull
  public final LayoutSpeedTestResultsBinding ping;

  @NonNull
  public final LayoutSpeedTestResultsBinding upload;

  /**
   * Arguments run download, upload, ping, while fields are declared download, ping, upload;
   * callers must pass them in argument order.
   */
  public LayoutSpeedTestBinding(@NonNull LayoutSpeedTestResultsBinding download,
      @NonNull LayoutSpeedTestResultsBinding upload, @NonNull LayoutSpeedTestResultsBinding ping) {
    this.download = download;
    this.ping = ping;
    this.upload = upload;
  }


}
