package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no fields, so nothing is bound through this type.
 */
public final class LayoutPremiumTopHorizontalBinding implements ViewBinding {

}
