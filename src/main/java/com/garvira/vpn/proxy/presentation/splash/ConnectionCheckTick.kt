/*
 * Checks internet availability for the splash activity in the caller's coroutine context, then
 * applies the result through ConnectionCheckUiUpdate on the main dispatcher; exceptions are
 * logged, not rethrown.
 */
package com.garvira.vpn.proxy.presentation.splash

import com.garvira.vpn.proxy.appLevel.utils.InternetValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConnectionCheckTick(
    private val activity: SplashActivity,
) {
    suspend fun run() {
        try {
            val isConnected =
                InternetValidator
                    .isInternetAvailable(activity)
            withContext(Dispatchers.Main) {
                ConnectionCheckUiUpdate(activity, isConnected).run()
            }
        } catch (e: Exception) {
            logErrorHelper("Connection check error: ${e.message}")
        }
    }
}
