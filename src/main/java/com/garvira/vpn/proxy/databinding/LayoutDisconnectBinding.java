/*
 * Keeps references to the connected-state panel's views, including three included detail blocks
 * that share one binding type. bind looks up eight ids in field order and wraps each include's
 * root in its own LayoutTvDownUpDetailsBinding. It then either builds the binding or throws an
 * exception naming the first id that was absent.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

/**
 * The home screen's panel while the tunnel is up: the server, the session time, the download,
 * upload and ping figures, the boost animation and the disconnect button.
 */
public final class LayoutDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDisconnect;

  /**
   * Three fields share this type, so only the id used in bind tells download, ping and upload
   * apart; pairing a field with the wrong id still compiles and silently swaps the blocks.
   */
  @NonNull
  public final LayoutTvDownUpDetailsBinding layoutDownload;

  @NonNull
  public final LayoutTvDownUpDetailsBinding layoutPing;

  @NonNull
  public final LayoutTvDownUpDetailsBinding layoutUpload;

  @NonNull
  public final LottieAnimationView lottieBoostUp;

  @NonNull
  public final AppCompatTextView tvConnectingServer;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Public, so callers can build an instance without bind's lookups; the three detail bindings are
   * positional and of one type, so their order here is not checked by the compiler.
   */
  public LayoutDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDisconnect, @NonNull LayoutTvDownUpDetailsBinding layoutDownload,
      @NonNull LayoutTvDownUpDetailsBinding layoutPing,
      @NonNull LayoutTvDownUpDetailsBinding layoutUpload,
      @NonNull LottieAnimationView lottieBoostUp, @NonNull AppCompatTextView tvConnectingServer,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.layoutDownload = layoutDownload;
    this.layoutPing = layoutPing;
    this.layoutUpload = layoutUpload;
    this.lottieBoostUp = lottieBoostUp;
    this.tvConnectingServer = tvConnectingServer;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisconnectBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break reports the first missing view and
    // skips the rest.
    missingId: {
      id = R.id.btnDisconnect;
      MaterialButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      // Found as a plain View, then wrapped on the next step; a null breaks out first, so the
      // nested bind is never given null.
      View layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }
      LayoutTvDownUpDetailsBinding binding_layoutDownload =
          LayoutTvDownUpDetailsBinding.bind(layoutDownload);

      id = R.id.layoutPing;
      View layoutPing = ViewBindings.findChildViewById(rootView, id);
      if (layoutPing == null) {
        break missingId;
      }
      // Built only after the include's root was found non-null, like the other two detail blocks.
      LayoutTvDownUpDetailsBinding binding_layoutPing = LayoutTvDownUpDetailsBinding.bind(layoutPing);

      id = R.id.layoutUpload;
      View layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }
      LayoutTvDownUpDetailsBinding binding_layoutUpload =
          LayoutTvDownUpDetailsBinding.bind(layoutUpload);

      id = R.id.lottieBoostUp;
      // The lookup is assigned to LottieAnimationView; another view type under this id throws
      // ClassCastException.
      LottieAnimationView lottieBoostUp = ViewBindings.findChildViewById(rootView, id);
      if (lottieBoostUp == null) {
        break missingId;
      }

      id = R.id.tvConnectingServer;
      AppCompatTextView tvConnectingServer = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingServer == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Argument order must match the constructor, because the three detail bindings can be
      // swapped by type; the root must be a ConstraintLayout, or the cast throws.
      return new LayoutDisconnectBinding((ConstraintLayout) rootView, btnDisconnect,
          binding_layoutDownload, binding_layoutPing, binding_layoutUpload, lottieBoostUp,
          tvConnectingServer, tvTimer);
    }
    // Example: if layoutPing is absent, btnDisconnect and layoutDownload were bound, and the
    // message ends in id/layoutPing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
