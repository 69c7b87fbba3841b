package com.garvira.vpn.proxy.presentation.language.domain.entities

/**
 * One row of the language list. Java listeners read code and name as fields; icon is the text of
 * a drawable resource id, or null for no flag.
 */
data class Language(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val icon: String? = null
)
