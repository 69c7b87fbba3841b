/*
 * Writes the download and upload totals into the main screen's stat views, each shown as two lines
 * from the array's first and second entries.
 */
package com.garvira.vpn.proxy.app.activity

import de.blinkt.openvpn.core.App
import java.util.Locale

fun updateByteCount(rxParts: Array<String>, txParts: Array<String>, activity: MainActivity) {
    try {
        // Only when App.g is 2; any other value leaves the text as it is.
        if (App.g == 2) {
            val totalDown = rxParts[0]
            val totalUp = txParts[0]
            activity.binding!!.mainContent.downloadStats.valueText.text =
                String.format(Locale.getDefault(), "%s\n%s", totalDown, rxParts[1])
            activity.binding!!.mainContent.uploadStats.valueText.text =
                String.format(Locale.getDefault(), "%s\n%s", totalUp, txParts[1])
        }
    } catch (e: Exception) {
    }
}
