/*
 * Sets up an osmdroid map and, when the VPN status is 2, reads the server place that was saved
 * under "connection_data". It then starts the Remote Config fetch; FetchCompleteListener continues
 * with initLocation once that fetch completes. showCustomLocation runs loadIpLocation in the
 * activity's lifecycle scope. applyIpLocation keeps a single marker for the IP-based place,
 * centres and zooms the map on it, and fills the city, country and IP texts.
 */
package com.garvira.vpn.proxy.presentation.userCurrentLocation

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.databinding.ActivityCurrentLocationBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.launch
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/**
 * Shows where the user's traffic appears to come from on a map. While the VPN is connected that is
 * the chosen server, whose place connectServer saved in "connection_data"; otherwise it is the
 * place the IP location services report. The map starts after the Remote Config fetch completes.
 */
class CurrentLocationActivity : AppCompatActivity() {

    /**
     * Nullable so that applyIpLocation can return early when the views are not set.
     */
    var binding: ActivityCurrentLocationBinding? = null
    lateinit var mapController: IMapController
    var remoteConfig: FirebaseRemoteConfig? = null
    var customMarker: Marker? = null
    /**
     * True only when the stored server place was read in onCreate.
     */
    var customLocationSet = false
    var latitude: Double? = null
    var longitude: Double? = null
    var customLabel: String? = null
    var customIp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // osmdroid sends this user agent with its tile requests; it is set before the map view is
        // inflated.
        Configuration.getInstance().userAgentValue = packageName
        val binding = ActivityCurrentLocationBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.mapView.setMultiTouchControls(true)
        mapController = binding.mapView.controller

        if (App.connection_status == 2) {
            val prefs = getSharedPreferences("connection_data", Context.MODE_PRIVATE)
            // A missing or unparsable value gives null instead of throwing; for example, "abc"
            // leaves latitude null.
            latitude = prefs.getString("lat", null)?.toDoubleOrNull()
            longitude = prefs.getString("lng", null)?.toDoubleOrNull()
            customLabel = prefs.getString("name", null)
            customIp = prefs.getString("ip", null)
            customLocationSet = true
        }
        fetchKeys()
    }

    /**
     * Looks the location up from the public IP (off the main thread) and shows it.
     */
    fun showCustomLocation() {
        lifecycleScope.launch { loadIpLocation() }
    }

    fun applyIpLocation(ipData: IpLocationService.IpLocationData) {
        // Without a binding there is no map to draw on, so nothing changes, not even latitude and
        // longitude.
        val binding = binding ?: return
        latitude = ipData.latitude
        longitude = ipData.longitude
        val point = GeoPoint(ipData.latitude, ipData.longitude)
        // Removes the earlier marker, so repeated lookups leave exactly one marker on the map.
        customMarker?.let { binding.mapView.overlays.remove(it) }
        val marker = Marker(binding.mapView).apply {
            position = point
            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            title = "Your Location (IP-based)"
            snippet = "${ipData.city}, ${ipData.country}\nIP: ${ipData.ip}"
            infoWindow = CustomMapInfoWindow.createIpLocationWindow(this@CurrentLocationActivity, binding.mapView, ipData) {
                logDebug("OSMMainActivity", "IP location info window closed")
            }
            setOnMarkerClickListener { clickedMarker, _ ->
                clickedMarker.showInfoWindow()
                true
            }
        }
        customMarker = marker
        binding.mapView.overlays.add(marker)
        // Redraws the map so the overlay change shows at once.
        binding.mapView.invalidate()
        // Centres on the new point first, then sets the zoom to 15.
        mapController.setCenter(point)
        mapController.setZoom(15.0)
        binding.cityText.text = ipData.city
        binding.countryText.text = ipData.country
        binding.ipText.text = ipData.ip
        logInfo("IP location displayed: ${ipData.latitude}, ${ipData.longitude}")
    }

    fun logInfo(message: String) {
        Log.i("OSMMainActivity", message)
    }

    fun logError(message: String) {
        Log.e("OSMMainActivity", message)
    }

    companion object {
        const val initMarker = 0
        const val STABILITY = 0
    }
}
