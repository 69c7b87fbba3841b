/*
 * Runnable that rounds the speed to a whole number, stores it with the megabytes_s label in
 * App.pintxt, then shows that text in the ping view if every binding link exists.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import com.garvira.vpn.proxy.R
import de.blinkt.openvpn.core.App
import java.util.Locale
import kotlin.math.roundToInt

class SpeedTextUpdater (private val speed: Double, private val activity: MainActivity) : Runnable {

    override fun run() {

        // Locale.ENGLISH fixes the digit style; 12.5 rounds to 13.
        App.pintxt = String.format(
            Locale.ENGLISH,
            "%s\n%s",
            speed.roundToInt(),
            activity.getString(R.string.megabytes_s)
        )

        activity.binding?.layoutDisconnect?.layoutPing?.speedText?.text = App.pintxt
    }
}
