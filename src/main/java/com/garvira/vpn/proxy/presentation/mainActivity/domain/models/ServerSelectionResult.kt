/*
 * Pairs a selection flag with untyped server data, which may be null.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.models

data class ServerSelectionResult(
    val isServerSelected: Boolean,
    val serverData: Any?,
)
