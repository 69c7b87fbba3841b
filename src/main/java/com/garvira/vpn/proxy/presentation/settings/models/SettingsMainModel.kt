/*
 * Groups a list of settings entries under one header text.
 */
package com.garvira.vpn.proxy.presentation.settings.models

import java.util.ArrayList

data class SettingsMainModel(
    val headerText: String,
    val settingsModelList: ArrayList<SettingsModel>
)
