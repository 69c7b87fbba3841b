package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so it exposes no child views.
 */
public final class LayoutJitterLossBinding implements ViewBinding {

}
