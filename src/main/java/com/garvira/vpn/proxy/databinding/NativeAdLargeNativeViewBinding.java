package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

public final class NativeAdLargeNativeViewBinding implements ViewBinding {
    /**
     * Has no view fields, so it has nothing to bind or check.
     */
    public NativeAdLargeNativeViewBinding() {
    }
}
