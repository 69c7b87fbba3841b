/*
 * Holds one theme choice: the row title and its icon drawable resource.
 */
package com.garvira.vpn.proxy.presentation.dialog.models

data class AppThemeDataModel(
    var title: String,
    var icon: Int,
)
