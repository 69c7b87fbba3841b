/*
 * Binds three included result rows, for download, upload and ping, under a ConstraintLayout root.
 * bind finds each row's view, wraps it in its own LayoutSpeedTestResultsBinding and moves on. Each
 * row's inner lookups therefore run before the next row is searched for, and the first missing id
 * anywhere ends bind with an exception.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutSpeedTestBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSpeedTestResultsBinding resultDownload;

  @NonNull
  public final LayoutSpeedTestResultsBinding resultPing;

  @NonNull
  public final LayoutSpeedTestResultsBinding resultUpload;

  /**
   * Parameters run download, upload, ping, while fields are declared download, ping, upload; all
   * three share one type, so a swapped argument compiles and silently fills the wrong row.
   */
  public LayoutSpeedTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSpeedTestResultsBinding resultDownload,
      @NonNull LayoutSpeedTestResultsBinding resultUpload,
      @NonNull LayoutSpeedTestResultsBinding resultPing) {
    this.rootView = rootView;
    this.resultDownload = resultDownload;
    this.resultPing = resultPing;
    this.resultUpload = resultUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resultDownload;
      View resultDownload = ViewBindings.findChildViewById(rootView, id);
      if (resultDownload == null) {
        break missingId;
      }
      // Errors from the nested bind, such as a row without its ivIcon, surface here before
      // resultUpload is even looked up.
      LayoutSpeedTestResultsBinding binding_resultDownload =
          LayoutSpeedTestResultsBinding.bind(resultDownload);

      id = R.id.resultUpload;
      View resultUpload = ViewBindings.findChildViewById(rootView, id);
      if (resultUpload == null) {
        break missingId;
      }
      LayoutSpeedTestResultsBinding binding_resultUpload =
          LayoutSpeedTestResultsBinding.bind(resultUpload);

      id = R.id.resultPing;
      View resultPing = ViewBindings.findChildViewById(rootView, id);
      if (resultPing == null) {
        break missingId;
      }
      LayoutSpeedTestResultsBinding binding_resultPing =
          LayoutSpeedTestResultsBinding.bind(resultPing);

      return new LayoutSpeedTestBinding((ConstraintLayout) rootView, binding_resultDownload,
          binding_resultUpload, binding_resultPing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
