package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so it holds no view references of its own.
 */
public final class ListItemAdLogsBinding implements ViewBinding {

}
