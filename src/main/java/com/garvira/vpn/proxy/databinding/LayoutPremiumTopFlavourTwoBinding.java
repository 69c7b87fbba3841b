package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so callers get no child views from it.
 */
public final class LayoutPremiumTopFlavourTwoBinding implements ViewBinding {

}
