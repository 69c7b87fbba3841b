/*
 * Copies the download and upload texts into the activity's two speed views, each shown as a value
 * line above a status line, taken from index 0 and index 1 of its array.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import de.blinkt.openvpn.core.App
import java.util.Locale

class ByteCountUpdater(private val firstValues: Array<String>, private val secondValues: Array<String>, private val activity: MainActivity) {

    fun update() {
        try {
            // Any other status leaves both views untouched, and any exception, such as a short
            // array or null binding, is swallowed silently.
            if (App.connection_status == 2) {
                val upload = secondValues[0]

                val download = firstValues[0]
                val downloadStatus = firstValues[1]
                val uploadStatus = secondValues[1]
                activity.binding!!.layoutDisconnect.layoutDownload.speedText.text = java.lang.String.format(Locale.getDefault(), "%s\n%s", download, downloadStatus)
                activity.binding!!.layoutDisconnect.layoutUpload.speedText.text = java.lang.String.format(Locale.getDefault(), "%s\n%s", upload, uploadStatus)
            }
        } catch (ignored: Exception) {
        }
    }

}
