package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Use case for managing internet connectivity dialog behavior
 * Handles the business logic for internet connectivity monitoring
 */
class InternetDialogUseCase @Inject constructor(
    private val internetConnectivityUseCase: InternetConnectivityUseCase
) {

    /**
     * Repeatedly checks internet connectivity until it is available or the attempt limit is reached
     *
     * @param activity The AppCompatActivity for context
     * @param onInternetAvailable Callback invoked on the main thread with true once internet is available
     * @param maxRetryAttempts Maximum number of failed checks before giving up
     */
    suspend fun startAutoDismissMonitoring(
        activity: AppCompatActivity,
        onInternetAvailable: (Boolean) -> Unit,
        maxRetryAttempts: Int = 0
    ) {
        // With the default maxRetryAttempts of 0 (or any value up to 1), the first failed check
        // stops the loop, so there is one check and no delay.
        var attemptCount = 0
        // For example, maxRetryAttempts = 3 gives at most 3 checks and 2 waits, about 4 seconds of
        // delay.
        val retryDelayMs = 2000L // Check every 2 seconds

        while (true) {
            // Check internet connectivity
            val connectivityResult = internetConnectivityUseCase.invoke(activity)

            if (connectivityResult.isConnected) {
                // Internet is available, notify on the main thread
                withContext(Dispatchers.Main) {
                    // The callback runs on the main dispatcher, whatever dispatcher the caller
                    // uses.
                    onInternetAvailable(true)
                }
                break
            } else {
                attemptCount++
                if (attemptCount >= maxRetryAttempts) {
                    // When the limit is reached, onInternetAvailable is never called, so it only
                    // ever receives true.
                    break
                }

                // Wait before next check
                delay(retryDelayMs)
            }
        }
    }

    /**
     * Result wrapper for dialog-related operations
     */
    data class InternetDialogResult(val dummy: Boolean = true)
}
