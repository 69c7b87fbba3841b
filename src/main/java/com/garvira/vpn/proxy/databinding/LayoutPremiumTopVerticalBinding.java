package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and no bind method, so it exposes no views.
 */
public final class LayoutPremiumTopVerticalBinding implements ViewBinding {

}
