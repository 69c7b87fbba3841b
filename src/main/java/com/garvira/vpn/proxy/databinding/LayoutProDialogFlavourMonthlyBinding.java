package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references of its own, so nothing is bound here.
 */
public final class LayoutProDialogFlavourMonthlyBinding implements ViewBinding {

}
