/*
 * Wraps one log text string in a mutable data class.
 */
package com.garvira.vpn.proxy.ads.models

data class AdLogModel(
    var logs: String
)
