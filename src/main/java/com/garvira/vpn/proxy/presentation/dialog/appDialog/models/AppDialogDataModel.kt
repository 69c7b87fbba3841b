/*
 * Bundles what one app dialog shows: an identifier, an icon, texts, a button colour, whether
 * cancel is visible and an optional callback.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog.models

import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

data class AppDialogDataModel(
    val currentDialog: String,
    val icon: Int,
    val title: String,
    val subtitle: String,
    val buttonColor: Int,
    val isCancelVisible: Boolean,
    val appDialogCallback: AppDialogCallback?,
)
