package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

public final class NativeAddBannerViewBinding implements ViewBinding {
    /**
     * Takes no views, so this binding exposes no view fields.
     */
    public NativeAddBannerViewBinding() {
    }
}
