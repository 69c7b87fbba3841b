/*
 * Bundles a text color, a background color and an optional loading GIF id for ad dialogs.
 */
package com.garvira.vpn.proxy.ads.models

data class AdAlertDialogModel(
    var textColor: Int,
    var backgroundColor: Int,
    var dialogLoadingGif: Int?
)
