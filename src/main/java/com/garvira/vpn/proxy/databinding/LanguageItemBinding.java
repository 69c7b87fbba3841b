package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references, so nothing is bound through this type.
 */
public final class LanguageItemBinding implements ViewBinding {

}
