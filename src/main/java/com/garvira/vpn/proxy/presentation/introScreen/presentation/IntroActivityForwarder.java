package com.garvira.vpn.proxy.presentation.introScreen.presentation;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a callback to one of the static handlers of {@link IntroActivity}, chosen by kind.
 */
public final class IntroActivityForwarder implements Function1 {
  public final int kind;

  public final IntroActivity activity;

  public IntroActivityForwarder(IntroActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object arg0) {
    // Kind 0 expects a View and any other kind an ArrayList. A mismatched argument throws
    // ClassCastException.
    switch (kind) {
      case 0:
        return IntroActivity.handleViewClick(activity, (View) arg0);
      default:
        return IntroActivity.handleListUpdate(activity, (ArrayList) arg0);
    }
  }
}
