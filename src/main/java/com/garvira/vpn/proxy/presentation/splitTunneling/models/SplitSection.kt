/*
 * Groups apps under a title, marked by whether they use the VPN.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling.models

data class SplitSection(
    val title: String,
    val apps: List<AppList>,
    val isUsingVPN: Boolean,
)
