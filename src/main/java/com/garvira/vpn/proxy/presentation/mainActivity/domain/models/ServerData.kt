/*
 * Holds one server's flag, group, city, IP, id and coordinates, all as nullable strings.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.models

data class ServerData(
    val flag : String?,
    val group : String?,
    val cityName: String?,
    val serverIp: String?,
    val id: String?,
    val lat: String?,
    val lng: String?,
)
