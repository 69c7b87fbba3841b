/*
 * Resolves the device's location from its IP on an IO thread and hands it to applyIpLocation. If
 * the service returns null or throws, a fixed fallback record with "Unknown" labels is applied
 * instead, but only while binding is present.
 */
package com.garvira.vpn.proxy.presentation.userCurrentLocation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CurrentLocationActivity.loadIpLocation() {
    try {
        val ipLocationData = withContext(Dispatchers.IO) {
            IpLocationService.getLocationFromIp()
        }

        if (ipLocationData != null) {
            logInfo("Got IP location: ${ipLocationData.city}, ${ipLocationData.country}")
            applyIpLocation(ipLocationData)
            return
        }

        // If the service returns null, this fallback record is applied, and only when the views
        // still exist.
        if (binding != null) {
            applyIpLocation(
                IpLocationService.IpLocationData(
                    ip = "Unknown",
                    city = "Unknown City",
                    country = "Unknown Country",
                    latitude = 31.5804,
                    longitude = 74.3587
                )
            )
        }
    } catch (e: Exception) {
        // On any exception, the same fallback record as the null case is applied.
        logError("Error getting IP location: ${e.message}")
        if (binding != null) {
            applyIpLocation(
                IpLocationService.IpLocationData(
                    ip = "Unknown",
                    city = "Unknown City",
                    country = "Unknown Country",
                    latitude = 31.5804,
                    longitude = 74.3587
                )
            )
        }
    }
}
