/*
 * Holds a server's load in a mutable var, so it can change in place.
 */
package com.garvira.vpn.proxy.core.network.models.serversList

data class Stats(
    var load: Float
)
