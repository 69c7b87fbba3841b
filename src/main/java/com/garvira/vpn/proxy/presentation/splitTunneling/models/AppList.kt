/*
 * Holds one app's display name, icon and package string.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling.models

import android.graphics.drawable.Drawable

data class AppList(
    val name: String,
    val icon: Drawable,
    val packages: String
)
