/*
 * Sets up the activity's remoteConfig and starts an asynchronous fetch-and-activate whose
 * completion is handed to a FetchCompleteListener bound to this activity; exceptions during setup
 * are logged.
 */
package com.garvira.vpn.proxy.presentation.userCurrentLocation

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.garvira.vpn.proxy.appLevel.extensions.logDebug

internal fun CurrentLocationActivity.fetchKeys() {
    try {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        // The settings are applied asynchronously and are not awaited, so the fetch below starts
        // right away.
        remoteConfig?.setConfigSettingsAsync(configSettings)

        remoteConfig?.fetchAndActivate()?.addOnCompleteListener(FetchCompleteListener(this))

    } catch (e: Exception) {
        logDebug("OSMMainActivity", "Error fetching remote config: ${e.message}")
    }
}
