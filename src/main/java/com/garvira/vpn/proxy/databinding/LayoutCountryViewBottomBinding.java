package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields, so no child views are reachable through it.
 */
public final class LayoutCountryViewBottomBinding implements ViewBinding {

}
