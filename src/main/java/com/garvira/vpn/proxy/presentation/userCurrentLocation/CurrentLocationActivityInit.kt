/*
 * Shows a user-chosen location on the osmdroid map and fills the city, country and IP fields for
 * it. When customLocationSet is true and both coordinates are present, initLocation removes any
 * earlier custom marker, adds a new one and centers the map. It then shows placeholders and the
 * IP, and launches updateCustomLocationDetails in the background to fill in city and country.
 * Otherwise it falls through to showCustomLocation. View changes run on Dispatchers.Main, and the
 * Geocoder call runs on Dispatchers.IO with a 3-second limit.
 */
package com.garvira.vpn.proxy.presentation.userCurrentLocation

import android.location.Geocoder
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

internal suspend fun CurrentLocationActivity.initLocation() {
    if (customLocationSet && latitude != null && longitude != null) {
        withContext(Dispatchers.Main) {
            // Mutable properties can't be smart-cast, so they are copied into locals. If either
            // one has become null, the whole Main block is skipped.
            val lat = latitude ?: return@withContext
            val lon = longitude ?: return@withContext
            val customPoint = GeoPoint(lat, lon)
            val locationName = customLabel ?: "Custom Location"

            binding?.apply {
                // The old marker is removed first, so repeated calls leave at most one custom
                // marker in the overlays.
                customMarker?.let { oldMarker ->
                    mapView.overlays.remove(oldMarker)
                }

                try {
                    val marker = Marker(mapView).apply {
                        position = customPoint
                        // The bottom-center of the icon is placed on the coordinate, so the pin's
                        // tip marks the point.
                        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                        title = locationName
                        // The snippet uses six decimals, for example 31.5804 becomes "31.580400".
                        // The default locale may use a comma as the decimal separator.
                        snippet = "Lat: ${String.format(Locale.getDefault(), "%.6f", customPoint.latitude)}\nLng: ${String.format(Locale.getDefault(), "%.6f", customPoint.longitude)}"

                        val customMarkerDrawable = ContextCompat.getDrawable(
                            this@initLocation,
                            R.drawable.ic_location_pin_marker
                        )
                        // If the pin drawable can't be loaded, osmdroid's default marker icon is
                        // used.
                        if (customMarkerDrawable != null) {
                            icon = customMarkerDrawable
                        } else {
                            setDefaultIcon()
                        }

                        infoWindow = CustomMapInfoWindow.createCoordinateWindow(
                            context = this@initLocation,
                            view = mapView,
                            title = locationName,
                            lat = customPoint.latitude,
                            lng = customPoint.longitude,
                            onClick = { logDebug("OSMMainActivity", "Custom location info window closed") }
                        )
                    }

                    // The marker is stored so the next call can find it and remove it from the
                    // overlays.
                    customMarker = marker
                    mapView.overlays.add(marker)

                    // Returning true consumes the tap, so only this listener's showInfoWindow
                    // runs.
                    marker.setOnMarkerClickListener { clickedMarker, _ ->
                        clickedMarker.showInfoWindow()
                        true
                    }

                    // The map is redrawn so the newly added overlay appears immediately.
                    mapView.invalidate()
                    logInfo("Custom marker added at: ${customPoint.latitude}, ${customPoint.longitude}")
                } catch (e: Exception) {
                    // If marker creation fails, the map is still centered on the point, just
                    // without a marker.
                    logError("Error creating custom marker: ${e.message}")
                    mapController.setCenter(customPoint)
                    mapController.setZoom(15.0)
                }
            }

            // Centering and zoom level 15 are applied whether or not the marker was created.
            mapController.setCenter(customPoint)
            mapController.setZoom(15.0)
            logInfo("Custom location displayed: $latitude, $longitude")
        }

        if (latitude != null && longitude != null) {
            withContext(Dispatchers.Main) { binding?.apply {
                // These placeholders stay visible until updateCustomLocationDetails replaces them
                // with the geocoded result or with "-/-".
                cityText.text = getString(R.string.loading).toString()
                countryText.text = getString(R.string.loading).toString()

                // "Unavailable" remains if no IPv4 address is found or if the interface scan
                // throws.
                var fetchedIp: String? = "Unavailable"
                if (customLocationSet) {
                    fetchedIp = customIp
                } else {
                    try {
                        // Takes the first non-loopback IPv4 address found
                        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                        // The labeled break ends both loops at the first non-loopback IPv4
                        // address. If its hostAddress is null, the default is kept.
                        search@ while (networkInterfaces.hasMoreElements()) {
                            val inetAddresses = networkInterfaces.nextElement().inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val inetAddress = inetAddresses.nextElement()
                                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                                    val ip = inetAddress.hostAddress
                                    if (ip != null) {
                                        fetchedIp = ip
                                    }
                                    break@search
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                ipText.text = fetchedIp
            } }

            // The geocoding is launched in lifecycleScope on IO, so initLocation returns without
            // waiting for it and the lookup is tied to the activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                updateCustomLocationDetails()
            }
        }
        // This return skips showCustomLocation, which is used only when no custom location is set.
        return
    }

    withContext(Dispatchers.Main) {
        showCustomLocation()
    }
}

private suspend fun CurrentLocationActivity.updateCustomLocationDetails() {
    try {
        // Geocoder.getFromLocation blocks, so it runs inside an IO async. The caller waits for it
        // with a timeout.
        val geocoder = Geocoder(this, Locale.getDefault())
        val lookup = lifecycleScope.async(Dispatchers.IO) {
            try {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(latitude!!, longitude!!, 1)
            } catch (e: Exception) {
                logDebug("OSMMainActivity", "Geocoder failed for custom location: ${e.message}")
                null
            }
        }
        // If the lookup takes longer than 3000 ms, withTimeout throws. The outer catch then shows
        // "-/-".
        val addresses = withTimeout(3000) { lookup.await() }

        withContext(Dispatchers.Main) {
            if (addresses != null && addresses.isNotEmpty()) {
                // At most one result was requested, so only the first address is used.
                val address = addresses[0]
                // The city falls back from locality to subAdminArea to "Unknown City".
                val city = address.locality ?: address.subAdminArea ?: "Unknown City"
                val country = address.countryName ?: "Unknown Country"

                binding?.apply {
                    cityText.text = city
                    countryText.text = country
                }

                logDebug("OSMMainActivity", "Custom location details updated - City: $city, Country: $country")
            } else {
                binding?.apply {
                    cityText.text = "-/-"
                    countryText.text = "-/-"
                }
                logDebug("OSMMainActivity", "Unable to retrieve address info for custom location")
            }
        }
    } catch (e: Exception) {
        // This catch covers timeouts and Geocoder construction errors, and sets the same "-/-"
        // values as an empty result.
        logDebug("OSMMainActivity", "Geocoder exception for custom location: ${e.message}")
        withContext(Dispatchers.Main) {
            binding?.apply {
                cityText.text = "-/-"
                countryText.text = "-/-"
            }
        }
    }
}
