/*
 * Finds the device's approximate location from its public IP by querying up to three JSON
 * geolocation services in a fixed order, returning the first usable answer as an IpLocationData or
 * null when none gives one. Each private lookup opens its own connection and turns a non-200
 * status, an error payload or any exception into a null result, logging the reason. Every
 * service's base address can be replaced through a JVM system property and falls back to a
 * built-in default otherwise. getPublicIpAddress is a separate, shorter call that returns only the
 * IP as text.
 */
package com.garvira.vpn.proxy.presentation.userCurrentLocation

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

object IpLocationService {

    data class IpLocationData(
        val ip: String,
        val city: String,
        val country: String,
        val latitude: Double,
        val longitude: Double,
        val timezone: String? = null
    )

    /**
     * All blocking network I/O runs on the IO dispatcher, so callers may invoke this from the main
     * thread.
     */
    suspend fun getLocationFromIp(): IpLocationData? = withContext(Dispatchers.IO) {
        // Create a list of service functions, tried in order
        val services = listOf(
            ::getLocationFromIpApi,
            ::getLocationFromIpify,
            ::getLocationFromFreeGeoIp
        )

        for (serviceFunction in services) {
            try {
                // Each service gets at most 5000 ms as a whole, on top of the per-connection
                // connect and read timeouts set inside it.
                val result = withTimeout(5000) {
                    serviceFunction.invoke()
                }
                if (result != null) return@withContext result
            } catch (e: Exception) {
                // A timeout surfaces as TimeoutCancellationException, which this catch also
                // receives. ensureActive rethrows only when the calling coroutine itself has been
                // cancelled, so a cancelled caller stops the loop while a single slow or failing
                // service just moves on to the next one.
                ensureActive()
                // The failure message is built but not reported; try the next service
                val message = "Service failed: ${e.message}"
            }
        }

        /**
         * Reached only when every service returned null or threw.
         */
        null
    }

    // Service 1: ip-api.com
    private suspend fun getLocationFromIpApi(): IpLocationData? {
        return try {
            // The fields parameter limits the reply to the keys read below, and "query" is the key
            // that carries the caller's IP.
            val url = URL(System.getProperty("app.iplocation.ip-api.url", "http://ip-api.com/") + "json/?fields=status,message,country,city,lat,lon,timezone,query")
            val connection = url.openConnection() as HttpURLConnection

            connection.apply {
                requestMethod = "GET"
                connectTimeout = 5000
                readTimeout = 5000
            }

            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                logDebug("IpLocationService", "IP-API HTTP error: $responseCode")
                return null
            }

            val response = BufferedReader(InputStreamReader(connection.inputStream)).use { it.readText() }
            val json = JSONObject(response)

            // A status other than "success" means the service rejected the request. A missing
            // required key makes getString throw, which the catch below turns into null.
            if (json.getString("status") == "success") {
                IpLocationData(
                    ip = json.getString("query"),
                    city = json.getString("city"),
                    country = json.getString("country"),
                    latitude = json.getDouble("lat"),
                    longitude = json.getDouble("lon"),
                    timezone = json.optString("timezone")
                )
            } else {
                logDebug("IpLocationService", "IP-API error: ${json.optString("message")}")
                null
            }
        } catch (e: Exception) {
            logDebug("IpLocationService", "IP-API exception: ${e.message}")
            null
        }
    }

    // Service 2: ipapi.co
    private suspend fun getLocationFromIpify(): IpLocationData? {
        return try {
            val locationUrl = URL(System.getProperty("app.iplocation.ipapi-co.url", "https://ipapi.co/") + "json/")
            val locationConnection = locationUrl.openConnection() as HttpURLConnection

            locationConnection.apply {
                requestMethod = "GET"
                connectTimeout = 5000
                readTimeout = 5000
            }

            val responseCode = locationConnection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                logDebug("IpLocationService", "IPAPI.co HTTP error: $responseCode")
                return null
            }

            val response = BufferedReader(InputStreamReader(locationConnection.inputStream)).use { it.readText() }
            val json = JSONObject(response)

            // An "error" key marks a failed lookup, with the explanation under "reason".
            if (!json.has("error")) {
                // Only "ip" is mandatory here. Missing coordinates default to 0.0, so a result of
                // 0.0, 0.0 can mean the position was not supplied rather than a real location.
                IpLocationData(
                    ip = json.getString("ip"),
                    city = json.optString("city", "Unknown City"),
                    country = json.optString("country_name", "Unknown Country"),
                    latitude = json.optDouble("latitude", 0.0),
                    longitude = json.optDouble("longitude", 0.0),
                    timezone = json.optString("timezone")
                )
            } else {
                logDebug("IpLocationService", "IPAPI.co error: ${json.optString("reason")}")
                null
            }
        } catch (e: Exception) {
            logDebug("IpLocationService", "IPAPI.co exception: ${e.message}")
            null
        }
    }

    // Service 3: FreeGeoIP
    private suspend fun getLocationFromFreeGeoIp(): IpLocationData? {
        return try {
            val url = URL(System.getProperty("app.iplocation.freegeoip.url", "https://freegeoip.app/") + "json/")
            val connection = url.openConnection() as HttpURLConnection

            connection.apply {
                requestMethod = "GET"
                connectTimeout = 5000
                readTimeout = 5000
            }

            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                logDebug("IpLocationService", "FreeGeoIP HTTP error: $responseCode")
                return null
            }

            val response = BufferedReader(InputStreamReader(connection.inputStream)).use { it.readText() }
            val json = JSONObject(response)

            // No status or error check is made, so any JSON body containing "ip" is accepted as a
            // result.
            IpLocationData(
                ip = json.getString("ip"),
                city = json.optString("city", "Unknown City"),
                country = json.optString("country_name", "Unknown Country"),
                latitude = json.optDouble("latitude", 0.0),
                longitude = json.optDouble("longitude", 0.0),
                timezone = json.optString("time_zone")
            )
        } catch (e: Exception) {
            logDebug("IpLocationService", "FreeGeoIP exception: ${e.message}")
            null
        }
    }

    // Get current public IP
    suspend fun getPublicIpAddress(): String? = withContext(Dispatchers.IO) {
        try {
            // No path is appended; the response body is the bare IP as plain text rather than
            // JSON.
            val url = URL(System.getProperty("app.iplocation.ipify.url", "https://api.ipify.org"))
            val connection = url.openConnection() as HttpURLConnection

            connection.apply {
                requestMethod = "GET"
                // These timeouts are shorter than the 5000 ms used by the location lookups, so
                // this call gives up sooner.
                connectTimeout = 3000
                readTimeout = 3000
            }

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                // trim strips any trailing newline or whitespace from the body, leaving just the
                // address.
                BufferedReader(InputStreamReader(connection.inputStream)).use { it.readText().trim() }
            } else {
                null
            }
        } catch (e: Exception) {
            logDebug("IpLocationService", "Failed to get public IP: ${e.message}")
            null
        }
    }
}
