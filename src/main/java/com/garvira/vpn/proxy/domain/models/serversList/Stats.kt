/*
 * Holds a server's load as a mutable Float.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class Stats(
    var load: Float
)
