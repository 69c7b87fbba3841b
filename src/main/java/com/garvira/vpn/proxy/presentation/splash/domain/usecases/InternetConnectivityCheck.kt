/*
 * Classifies internet access in tiers and returns the first tier that passes: a basic network
 * check, then the use case's fast test, then its slow test. Any exception from the probes becomes
 * a VALIDATION_ERROR result rather than propagating.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.content.Context
import com.garvira.vpn.proxy.appLevel.extensions.isNetworkConnected

/**
 * Determines whether internet is available and which connection type is in use
 */
internal suspend fun checkInternetConnectivity(
    useCase: InternetConnectivityUseCase,
    context: Context
): InternetConnectivityUseCase.InternetConnectivityResult {
    return try {
        // Step 1: Basic network connectivity check
        val hasNetworkConnection = try {
            context.isNetworkConnected()
        } catch (e: Exception) {
            // A throw from the extension counts as no network, so it yields NO_CONNECTION rather
            // than VALIDATION_ERROR.
            false
        }

        // Returning here means neither probe runs when the device reports no network.
        if (!hasNetworkConnection) {
            return InternetConnectivityUseCase.InternetConnectivityResult(
                isConnected = false,
                connectionType = InternetConnectivityUseCase.ConnectionType.NO_CONNECTION,
                message = "No network connection detected"
            )
        }

        // Step 2: Check for fast connection
        if (useCase.checkFastConnection()) {
            // Order matters: a connection passing both tests is reported as FAST, and the slow
            // test runs only after the fast one fails.
            return InternetConnectivityUseCase.InternetConnectivityResult(
                isConnected = true,
                connectionType = InternetConnectivityUseCase.ConnectionType.FAST_CONNECTION,
                message = "Fast internet connection confirmed"
            )
        }

        // Step 3: Check for slow connection
        if (useCase.checkSlowConnection()) {
            return InternetConnectivityUseCase.InternetConnectivityResult(
                isConnected = true,
                connectionType = InternetConnectivityUseCase.ConnectionType.SLOW_CONNECTION,
                message = "Slow internet connection confirmed"
            )
        }

        // No connection available
        InternetConnectivityUseCase.InternetConnectivityResult(
            isConnected = false,
            connectionType = InternetConnectivityUseCase.ConnectionType.NO_CONNECTION,
            message = "No internet connection available"
        )
    } catch (e: Exception) {
        // For example, if the fast check throws with message "timeout", the message ends in
        // "connection: timeout".
        InternetConnectivityUseCase.InternetConnectivityResult(
            isConnected = false,
            connectionType = InternetConnectivityUseCase.ConnectionType.VALIDATION_ERROR,
            message = "Error validating internet connection: ${e.message}"
        )
    }
}
