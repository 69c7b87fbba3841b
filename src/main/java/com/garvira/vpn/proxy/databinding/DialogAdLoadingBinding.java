package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so it exposes no child views of its layout.
 */
public final class DialogAdLoadingBinding implements ViewBinding {
}
