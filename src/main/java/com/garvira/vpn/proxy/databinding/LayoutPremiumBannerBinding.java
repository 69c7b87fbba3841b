package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so no views are bound through it.
 */
public final class LayoutPremiumBannerBinding implements ViewBinding {

}
