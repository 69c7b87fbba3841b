/*
 * Picks a VPN server and records it as the connection to use. chooseServer prefers the cached
 * fastest server when one exists, it is fresh and the "key_fast_server_detected" flag in
 * "DialogPrefs" is unset. Otherwise, or when that server is the one the caller passes, it falls
 * back to chooseRegularServer, which draws a random allowed server. Both paths look servers up in
 * the JSON from AppPreferences.readServerJson, write the same keys to "connection_data", save the
 * OpenVPN certificate through AppPreferences.saveConfig and return a ServerInfo; a failure gives
 * null. getActiveServerIp reads back the ip those writes leave.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.encyptDecrypt.EncryptData
import com.garvira.vpn.proxy.presentation.serversPerformance.data.storage.FastestServerStorage

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ServerManagementUseCase@Inject constructor(@ApplicationContext val context: Context) {
    // Created on first use
    private val fastestServerStorage: FastestServerStorage by lazy { FastestServerStorage(context) }
    fun chooseServer(countryIp: String?): ServerInfo? {
        return try {
            val normalizedIp = countryIp?.trim()?.lowercase()
            val hasFastest: Boolean
            val fresh: Boolean

            // Step 1: Cache check with exception handling
            try {
                hasFastest = fastestServerStorage.hasFastestServer()
                fresh = fastestServerStorage.isFastestServerFresh()
            } catch (e: Exception) {
                e.message
                // A failure while reading the cache state returns null at once, with no fallback
                // to a random server.
                return null
            }

            // Step 2: Fast path with validation, otherwise a random server
            try {
                // Any one of the three conditions sends the choice to the random path, for example
                // a cached fastest server that is no longer fresh.
                if (!hasFastest || !fresh || context.getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE).getBoolean("key_fast_server_detected", false)) {
                    return chooseRegularServer(normalizedIp)
                }

                val fastestServer = fastestServerStorage.loadFastestServer() ?: return null
                val fetchedLoad = String.format("%.1f", fastestServer.currentLoad)
                val storedLoad = String.format("%.1f", fastestServer.previousLoad)
                val ageSeconds = (System.currentTimeMillis() - fastestServer.timestamp) / 1000

                // A missing stored record, missing server JSON or no server with the stored ip
                // gives null rather than a random pick; the ip is matched exactly, with no
                // trimming or case change.
                val serverData = AppPreferences.readServerJson(context) ?: return null
                val matchedServer = serverData.servers.firstOrNull { it.ip == fastestServer.serverIp } ?: return null

                val serverId = matchedServer.id.toString()
                val cityName = matchedServer.city
                val flag = matchedServer.flag
                val group = matchedServer.country
                val ip = matchedServer.ip
                val lat = matchedServer.location.latitude
                val lng = matchedServer.location.longitude

                // Check if selected ip matches the cached ip
                if (normalizedIp != null && matchedServer.ip.trim().lowercase() == normalizedIp) {
                    // Try another server
                    return chooseRegularServer(normalizedIp)
                }

                // Save shared prefs
                val sharedPref = context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
                // These keys match the random path's, and "file" holds the server id as encoded by
                // EncryptData.encodeBase64.
                sharedPref.edit().apply {
                    putString("name", cityName)
                    putString("group", group)
                    putString("flag", flag)
                    putString("ip", ip)
                    putString("file", EncryptData.encodeBase64(serverId))
                    putString("lat", lat)
                    putString("lng", lng)
                    // saveConfig is called while the editor is being filled, so the certificate is
                    // saved before the apply() that commits these keys.
                    AppPreferences.saveConfig(context, serverData.openvpn.certificate)
                }.apply()


                return ServerInfo(serverId, cityName, flag, group, ip, lat, lng)
            } catch (e: Exception) {
                e.message
                return null
            }

        } catch (e: Exception) {
            e.message
            null
        }
    }

    /**
     * Expects countryIp already trimmed and lowercased, since only the server ip is normalized
     * before the comparison.
     */
    private fun chooseRegularServer(countryIp: String?): ServerInfo? {
        return try {
            val serverData = AppPreferences.readServerJson(context)?.apply {
                servers.size
            } ?: return null

            val filteredServers = serverData.servers
                .filter { server ->
                    (!server.premium || AppPreferences.isPremium(context)) &&
                            server.country.lowercase() != "russia"
                }
                .filter { server ->
                    countryIp?.let { ip ->
                        server.ip.trim().lowercase() != ip
                    } ?: true
                }
                .apply {
                    size
                }

            if (filteredServers.isNotEmpty()) {
                // filteredServers is not empty here, so randomOrNull always yields a server, each
                // remaining one equally likely.
                val randomServer = filteredServers.randomOrNull() ?: return null
                val serverId = randomServer.id.toString()
                val cityName = randomServer.city
                val flag = randomServer.flag
                val group = randomServer.country
                val ip = randomServer.ip
                val lat = randomServer.location.latitude
                val lng = randomServer.location.longitude

                // Save to shared prefs
                context.getSharedPreferences("connection_data", Context.MODE_PRIVATE).edit().apply {
                    putString("name", cityName)
                    putString("group", group)
                    putString("flag", flag)
                    putString("ip", ip)
                    putString("file", EncryptData.encodeBase64(serverId))
                    putString("lat", lat)
                    putString("lng", lng)
                    AppPreferences.saveConfig(context, serverData.openvpn.certificate)
                }.apply()

                randomServer.toString()
                ServerInfo(serverId, cityName, flag, group, ip, lat, lng)
            } else {
                null
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    /** The ip of the server saved for the connection, or null when none is. */
    fun getActiveServerIp(): String? =
        context.getSharedPreferences("connection_data", Context.MODE_PRIVATE).getString("ip", null)

    /**
     * Holds the same values saved to "connection_data", except that id is the plain id rather than
     * its Base64 form.
     */
    data class ServerInfo(
        val id: String?,
        val cityName: String?,
        val flag: String?,
        val group: String?,
        val serverIp: String?,
        val lat: String?,
        val lng: String?
    )

}
