/*
 * Builds the osmdroid popup shown over map markers from layout_info_popup, with an icon that
 * invokes the caller's onClick. The binding is bound once in init and cleared in onClose. onOpen
 * fills the message and title views from a Marker's title and snippet. The two factory functions
 * prefill the same views with coordinates or IP location data right after construction. Once
 * onClose has run, later onOpen calls return early, so the texts set before closing stay in place.
 */
package com.garvira.vpn.proxy.presentation.userCurrentLocation

import android.content.Context
import androidx.core.content.ContextCompat
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.databinding.LayoutInfoPopupBinding
import java.util.Locale
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow

class CustomMapInfoWindow(
    val context: Context,
    view: MapView,
    val onClick: () -> Unit
) : InfoWindow(R.layout.layout_info_popup, view) {

    /**
     * Null after onClose; every writer checks it first.
     */
    private var binding: LayoutInfoPopupBinding? = null

    init {
        // mView is the layout the InfoWindow superclass inflated from the resource ID passed to
        // its constructor.
        binding = LayoutInfoPopupBinding.bind(mView)
        binding?.icon?.setOnClickListener {
            onClick()
        }
    }

    override fun onClose() {

        binding = null
    }

    override fun onOpen(item: Any?) {
        if (item is Marker) {
            val binding = binding ?: return
            
            // Use the marker's title, or a fallback
            val locationTitle = item.title ?: "Location"
            binding.message.text = locationTitle
            
            // Set location details from the marker's snippet
            val locationDetails = item.snippet ?: "No additional info"
            // The snippet goes into the title view, and the marker title goes into message.
            binding.title.text = locationDetails
            
            // Always show the location icon
            binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_locaton))
            
            // Set text color based on marker type
            val textColor = when {
                // The prefix checks ignore case. Only a title starting with Custom gets forward_1,
                // so "IP-based" titles, any other title and a null title all get
                // rich_black_fogra_29.
                item.title?.startsWith("IP-based", true) == true -> R.color.rich_black_fogra_29
                item.title?.startsWith("Custom", true) == true -> R.color.forward_1
                else -> R.color.rich_black_fogra_29
            }
            binding.message.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    companion object {
        fun createCoordinateWindow(
            context: Context,
            view: MapView,
            title: String,
            lat: Double,
            lng: Double, onClick: () -> Unit
        ): CustomMapInfoWindow {
            val window = CustomMapInfoWindow(context, view, onClick)
            // init has just bound the view, so binding is non-null here.
            val binding = window.binding
            if (binding != null) {
                // Set the title
            binding.message.text = title
            
                // Set coordinates
                val coordinatesText = buildString {
                    append("Lat: ")
                    // Formats to six decimals in the default locale; for example, 48.8584 becomes
                    // 48.858400, or 48,858400 where the comma is the decimal separator.
                    append(String.format(Locale.getDefault(), "%.6f", lat))
                    append("\nLng: ")
                    append(String.format(Locale.getDefault(), "%.6f", lng))
                }
                binding.title.text = coordinatesText
                
                // Set custom marker icon
                binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_locaton))
                
                // Set text color
                binding.message.setTextColor(ContextCompat.getColor(context, R.color.forward_1))
            }
            return window
        }
        
        /**
         * Works like createCoordinateWindow, but labels the popup as IP-based and lists city,
         * country and IP.
         */
        fun createIpLocationWindow(
            context: Context,
            view: MapView,
            ipData: IpLocationService.IpLocationData,
            onClick: () -> Unit
        ): CustomMapInfoWindow {
            val window = CustomMapInfoWindow(context, view, onClick)
            val binding = window.binding
            if (binding != null) {
                // Set the title
                binding.message.text = "Your Location (IP-based)"
                
                // Set location details
                val locationText = buildString {
                    append(ipData.city)
                    append(", ")
                    append(ipData.country)
                    append("\nIP: ")
                    append(ipData.ip)
                }
                binding.title.text = locationText
                
                // Set custom marker icon
                binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_locaton))
                
                // Set text color
                binding.message.setTextColor(ContextCompat.getColor(context, R.color.rich_black_fogra_29))
            }
            return window
        }
    }
}
