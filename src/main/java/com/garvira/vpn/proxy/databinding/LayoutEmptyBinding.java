package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no fields, so it binds no views of its own.
 */
public final class LayoutEmptyBinding implements ViewBinding {

}
