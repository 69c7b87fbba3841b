/*
 * Holds one server suggestion's icon, name and country code as plain immutable values.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models

data class ServersSuggestionModel(
        val icon: String,
        val name: String,
        val countryCode: String
)
