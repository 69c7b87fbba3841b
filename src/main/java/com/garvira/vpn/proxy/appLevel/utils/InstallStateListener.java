package com.garvira.vpn.proxy.appLevel.utils;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Acts on only one state. When installStatus() returns 11 it throws; every other value passes silently.
 */
class InstallStateListener implements InstallStateUpdatedListener {

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            throw null;
        }
    }
}
