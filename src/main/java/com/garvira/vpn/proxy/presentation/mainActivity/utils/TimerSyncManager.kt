package com.garvira.vpn.proxy.presentation.mainActivity.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hm.admanagerx.isPremiumUser
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.subscription.utils.SubscriptionManager
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.OpenVPNService

/**
 * Helper object to ensure timer synchronization across all components
 */
object TimerSyncManager {
    /**
     * Starts at 0, so the first call passes once the device has been up longer than 5 s.
     */
    @Volatile
    private var lastSyncTime = 0L
    private const val MIN_SYNC_INTERVAL = 5000L // 5 seconds minimum between syncs

    // Track time assignments to prevent timing conflicts
    @Volatile
    private var lastAssignmentTime = 0L
    @Volatile
    private var lastAssignedDuration = 0L
    /**
     * Serialises the sync, disconnect-check, validation and reward paths. The monitor is
     * reentrant, so the nested synchronized in transitionToFree does not block the sync that
     * called it.
     */
    val lock = Object() // Lock for synchronization
    @Volatile
    var assignedTime: Long? = null


    // Track if a sync is already in progress
    @Volatile
    private var syncInProgress = false

    /**
     * Syncs timers for a premium status change, taking the previous status from preferences
     */
    fun onPremiumStatusChanged(context: Context, isNowPremium: Boolean) {
        // The previous status is read from preferences before any transition writes to them.
        syncTimersForStatusChange(context, isNowPremium, AppPreferences.isPremium(context))
    }

    /**
     * Main entry point for syncing timers when premium status changes
     */
    fun syncTimersForStatusChange(context: Context, isNowPremium: Boolean, wasPremium: Boolean) {
        synchronized(lock) {
            val currentTime = SystemClock.elapsedRealtime()
            // Calls within 5 s of the last accepted one return without changes. The stamp is taken
            // before the in-progress check, so a call turned away as in progress still moves the
            // window forward.
            if (currentTime - lastSyncTime < MIN_SYNC_INTERVAL) {
                return // Skip if called too frequently
            }
            lastSyncTime = currentTime

            if (syncInProgress) {
                return
            }

            "MAIN ENTRY: Syncing timers for premium status change: $wasPremium → $isNowPremium"
            // While set, shouldDisconnect returns false without taking the lock.
            syncInProgress = true

            try {
                // Handle different transitions
                when {
                    // Order matters: a premium result wins even if the user was premium before,
                    // and only a non-premium result reaches the premium→free branch.
                    isNowPremium -> {
                        // Premium user or premium transition
                        transitionToPremium(context)
                    }
                    wasPremium -> {
                        // Premium to free user transition
                        transitionToFree(context)
                    }
                    else -> {
                        // Free user maintaining free status - apply free user logic
                        applyStoredTime(context)
                    }
                }

                // Audit the final state after a delay to ensure all changes are applied
                Handler(Looper.getMainLooper()).postDelayed({
                    // Posted to the main thread and run outside the lock. Assignments made during
                    // this call are at least 5 s old by then, so the 5 s grace check in
                    // auditTimers does not skip them.
                    auditTimers(context)
                }, 5000)
            } finally {
                // Cleared in finally so an exception cannot leave shouldDisconnect answering
                // false.
                syncInProgress = false
            }
        }
    }

    /**
     * Handle premium to free user transition
     */
    private fun transitionToFree(context: Context) {
        val premiumCheckFreePreferenceTime = getRemoteConfigDuration(context)


        // Set the time for UI display but don't disconnect
        try {
            synchronized(lock) {
                "Free user duration from Remote Config: ${formatDuration(premiumCheckFreePreferenceTime)}"
                Constants.sessionTimeoutMillis = premiumCheckFreePreferenceTime
                AppPreferences.setUserConnectionTime2(premiumCheckFreePreferenceTime, context)
                AppPreferences.setUnlimitedTimer2(context, false)
                Constants.currentRegion = formatDuration(premiumCheckFreePreferenceTime)

                // Stamping the assignment lets applyStoredTime and auditTimers treat the next 5 s
                // as a fresh assignment.
                assignedTime = premiumCheckFreePreferenceTime
                lastAssignmentTime = SystemClock.elapsedRealtime()
                lastAssignedDuration = premiumCheckFreePreferenceTime

                // Log the change
                val storedTime = AppPreferences.getUserConnectionTime2(context)
                if (storedTime != premiumCheckFreePreferenceTime){
                    "Cleared old stored time: ${formatDuration(storedTime)} → ${formatDuration(premiumCheckFreePreferenceTime)}"
                }

                val sessionTimeoutCheck = Constants.sessionTimeoutMillis
                val prefsTimeCheck = AppPreferences.getUserConnectionTime2(context)
                "Timer now shows: ${formatDuration(premiumCheckFreePreferenceTime)}"


                if (sessionTimeoutCheck != premiumCheckFreePreferenceTime || prefsTimeCheck != premiumCheckFreePreferenceTime) {
                    "Expected: ${premiumCheckFreePreferenceTime}ms, Constants: ${sessionTimeoutCheck}ms, Stored: ${prefsTimeCheck}ms"
                }
            }

            // Start a timer to disconnect after the free user's stored time
            if (App.connection_status == 2) {

                // The service timer is started 1 s later, outside the lock, and only when status
                // is 2. It receives the remote duration captured above.
                Handler(Looper.getMainLooper()).postDelayed({
                    OpenVPNService.startServiceTimer2(premiumCheckFreePreferenceTime, context)
                }, 1000)
            }
        } catch (e: Exception) {
            "Premium→Free transition error: ${e.message}"
        } finally {
            syncInProgress = false
        }
    }


    /**
     * Assign free user time to free users
     */
    private fun assignFreeUserTime(context: Context, timeMillis: Long, currentTime: Long) {
        try {
            // Zero, negative and exactly one year are replaced by the remote duration. That value
            // is always positive and at most one day, so the recursion stops after one level.
            if (timeMillis <= 0 || timeMillis == ONE_YEAR_MILLIS) {
                "Invalid time value: ${timeMillis}ms, using default"
                assignFreeUserTime(context, getRemoteConfigDuration(context), SystemClock.elapsedRealtime())
                return
            }
            // The same clock value goes to memory and to the stored connection start, so both
            // refer to one instant.
            Constants.isPremiumActive = false
            Constants.lastSyncTime = SystemClock.elapsedRealtime()
            AppPreferences.setUnlimitedTimer2(context, false)
            AppPreferences.setConnectionStartTime2(Constants.lastSyncTime, context)
            // Set timer values
            Constants.sessionTimeoutMillis = timeMillis
            AppPreferences.setUserConnectionTime2(timeMillis, context)
            Constants.currentRegion = formatDuration(timeMillis)

            // Track this assignment
            lastAssignmentTime = currentTime
            lastAssignedDuration = timeMillis
            assignedTime = timeMillis

            "Successfully assigned ${Constants.currentRegion} to free user (${timeMillis}ms)"

            // Log time assignment for debugging and security
            logTimeAssignment(timeMillis)

        } catch (e: Exception) {
            "Error assigning time to free user: ${e.message}"
        }
    }

    /**
     * Log time assignment for security tracking
     */
    private fun logTimeAssignment(timeMillis: Long) {
        val stackTrace = Thread.currentThread().stackTrace.take(3).joinToString(" -> ") {
            "${it.className}.${it.methodName}:${it.lineNumber}"
        }
        "TIME ASSIGNMENT: Free user setup - ${timeMillis}ms | Stack: $stackTrace"
    }

    /**
     * Handle transition to premium status
     */
    private fun transitionToPremium(context: Context) {
        // Check if premium status is valid
        if (!isPremiumValid(context)) {
            // If the premium check fails, the free-user path runs instead, and no premium flags
            // are written.
            applyStoredTime(context)
            return
        }

        // Update premium status
        Constants.isPremiumActive = true
        Constants.lastSyncTime = SystemClock.elapsedRealtime()
        AppPreferences.setUnlimitedTimer2(context, true)
        AppPreferences.setConnectionStartTime2(Constants.lastSyncTime, context)
        // Set unlimited time for premium user
        Constants.sessionTimeoutMillis = ONE_YEAR_MILLIS

        // Store a fallback time for if they become non-premium again
        val currentStoredTime = AppPreferences.getUserConnectionTime2(context)
        // Memory holds one year while preferences keep a free fallback in the range 1 ms to one
        // year minus 1 ms. Zero, negative and year-or-longer values are replaced with the remote
        // duration.
        if (currentStoredTime <= 0 || currentStoredTime >= ONE_YEAR_MILLIS) {
            val fallbackTime = getRemoteConfigDuration(context)
            AppPreferences.setUserConnectionTime2(fallbackTime, context)
            "Set fallback free time for premium user: ${fallbackTime}ms (was: ${currentStoredTime}ms)"
        } else {
            "Premium user already has valid fallback time: ${currentStoredTime}ms"
        }

        // Show countup timer for premium
        Constants.currentRegion = "00:00:00"

        // Update service if connected
        if (App.connection_status == 2) {
            Handler(Looper.getMainLooper()).postDelayed({
                OpenVPNService.J0()
            }, 500)
        }
    }

    /**
     * Apply stored time when no status transition is detected
     */
    private fun applyStoredTime(context: Context) {
        val currentTime = SystemClock.elapsedRealtime()

        // Read current timer values
        val storedTime = AppPreferences.getUserConnectionTime2(context)
        val constantsTime = Constants.sessionTimeoutMillis

        // Check if we recently assigned time
        if (currentTime - lastAssignmentTime < 5000 &&
            lastAssignedDuration > 0 &&
            lastAssignedDuration < ONE_YEAR_MILLIS &&
            (storedTime >= ONE_YEAR_MILLIS || constantsTime >= ONE_YEAR_MILLIS)) {

            "FRESH PREMIUM→FREE TRANSITION DETECTED - Using recently assigned time: ${formatDuration(lastAssignedDuration)}"
            // An assignment under one year happened within 5 s, but a source still shows one year
            // or more. That duration is re-applied instead of choosing a new one.
            assignFreeUserTime(context, lastAssignedDuration, currentTime)
            return
        }

        // Get best duration to use
        val freeUserDuration = when {
            // Valid here means 1 ms up to one millisecond under a day (86,399,999 ms), and not one
            // year.
            storedTime > 0 && storedTime < ONE_DAY_MILLIS && storedTime != ONE_YEAR_MILLIS &&
                    constantsTime > 0 && constantsTime < ONE_DAY_MILLIS && constantsTime != ONE_YEAR_MILLIS -> {
                // When both sources hold a valid value, the smaller one wins. For example, stored
                // 1,800,000 and memory 2,700,000 give 1,800,000.
                val minTime = minOf(storedTime, constantsTime)
                "Using existing valid time: ${minTime}ms"
                minTime
            }
            storedTime > 0 && storedTime < ONE_DAY_MILLIS && storedTime != ONE_YEAR_MILLIS -> {
                "Using existing valid stored time: ${storedTime}ms"
                storedTime
            }
            constantsTime > 0 && constantsTime < ONE_DAY_MILLIS && constantsTime != ONE_YEAR_MILLIS -> {
                "Using existing valid constants time: ${constantsTime}ms"
                constantsTime
            }
            else -> {
                val defaultTime = getRemoteConfigDuration(context)
                "No valid time found, using default: ${defaultTime}ms"
                defaultTime
            }
        }

        // Check if we should skip assignment to prevent conflicts
        val currentStoredTime = AppPreferences.getUserConnectionTime2(context)
        val currentConstantsTime = Constants.sessionTimeoutMillis

        // Skip if we recently assigned the same time
        if (currentTime - lastAssignmentTime < 5000 &&
            ((currentStoredTime == freeUserDuration && currentConstantsTime == freeUserDuration) ||
                    lastAssignedDuration == freeUserDuration)) {
            // Within 5 s of an assignment, the duration is skipped if it is already in both
            // sources or was the last one assigned.
            return
        }

        // Check time difference is significant
        val timeDifference = Math.abs(currentStoredTime - freeUserDuration)
        // For example, stored 1,800,000 and chosen 1,800,500 differ by 500 ms, so within 5 s of an
        // assignment nothing is written.
        if (currentTime - lastAssignmentTime < 5000 && timeDifference < 1000) {
            // Skip minimal time difference
            "Skipping assignment - time difference minimal: ${timeDifference}ms"
            return
        }

        // Special check for premium→free transitions - skip if already handled
        if (!AppPreferences.isPremium(context) &&
            currentStoredTime > 0 && currentStoredTime < ONE_DAY_MILLIS) {
            // This is likely a premium→free user that already has a valid time set
            val timeDifference = Math.abs(currentStoredTime - freeUserDuration)
            if (currentTime - lastAssignmentTime < 5000) {
                if(timeDifference < 1000){
                    "Skipping assignment - recent premium→free transition, minimal difference: ${timeDifference}ms"
                    return
                }
            }else{
                // Outside the 5 s window the tolerance widens to 5,000 ms. For example, stored
                // 2,700,000 and chosen 2,697,000 differ by 3,000, so the assignment is skipped.
                if (timeDifference < 5000) {
                    "Skipping assignment - premium→free transition already handled, time difference: ${timeDifference}ms"
                    return
                }
            }
        }

        // Apply the free user time
        assignFreeUserTime(context, freeUserDuration, currentTime)

        // Also update active service if connected
        if (App.connection_status == 2) {
            // Check if the service is using the correct time
            val serviceTime = Constants.sessionTimeoutMillis
            if (serviceTime != freeUserDuration) {
                "Expected: ${formatDuration(freeUserDuration)}, Actual: ${formatDuration(serviceTime)}"
                // Re-asserts the chosen duration in memory in case it changed between the
                // assignment and this check.
                Constants.sessionTimeoutMillis = freeUserDuration
            }
            // Use a shorter delay to ensure the service timer is set correctly
            Handler(Looper.getMainLooper()).postDelayed({
                OpenVPNService.J0()
            }, 500)
        }
    }

    /**
     * Validate premium status is actually valid
     */
    fun isPremiumValid(context: Context): Boolean {
        // Either premium source passes the first check, but a non-empty subscription of a known
        // type is also required. Any exception counts as not premium.
        return try {
            // Check basic premium status first
            if (!AppPreferences.isPremium(context) && !isPremiumUser(context)) {
                return false
            }
            val subscriptionManager = SubscriptionManager(context)
            val subscription = subscriptionManager.getCurrentSubscription()

            // An empty subscription string fails validation even when a premium flag is set.
            if (subscription.isEmpty()) {
                return false
            }

            // Validate subscription type
            val subscriptionType = SubscriptionManager.getSubscriptionType(subscription)
            if (subscriptionType == SubscriptionManager.SubscriptionType.UNKNOWN) {
                "Premium validation failed: Invalid subscription type: $subscription"
                return false
            }
            "Premium validation successful: User has valid premium subscription: $subscription"
            true
        } catch (e: Exception) {
            "Premium validation error: ${e.message}"
            false
        }
    }

    /**
     * One year is 31,536,000,000 ms and one day is 86,400,000 ms. The code treats exactly one year
     * as the unlimited marker.
     */
    private const val ONE_YEAR_MILLIS = 365L * 24 * 60 * 60 * 1000
    private const val ONE_DAY_MILLIS = 24L * 60 * 60 * 1000



    /**
     * Checks timer values against the premium status and corrects any violations
     */
    @Suppress("SENSELESS_COMPARISON")
    fun auditTimers(context: Context) {
        try {
            val isPremium = AppPreferences.isPremium(context) || isPremiumUser(context)
            val storedTime = AppPreferences.getUserConnectionTime2(context)
            val constantsTime = Constants.sessionTimeoutMillis

            var securityViolations = 0

            // Check if we just assigned time to prevent false positives
            val currentTime = SystemClock.elapsedRealtime()
            val timeSinceAssignment = currentTime - lastAssignmentTime
            // Grace window: a non-premium user who received a positive, under-one-year duration
            // less than 5 s ago is not audited at all.
            val timeHasBeenAssigned = timeSinceAssignment < 5000 && !isPremium &&
                    lastAssignedDuration > 0 && lastAssignedDuration < ONE_YEAR_MILLIS

            if (timeHasBeenAssigned) {
                "Last assigned time: ${formatDuration(lastAssignedDuration)}, " +
                        "Time since assignment: ${timeSinceAssignment}ms"
                return
            }

            // Free users are flagged for exactly one year or a non-positive value in either
            // source. Values between one day and one year are not counted here.
            if (!isPremium) {
                // For free users, ensure no year-long timer has been set
                if (storedTime == ONE_YEAR_MILLIS) {
                    securityViolations++
                }

                if (constantsTime == ONE_YEAR_MILLIS) {
                    securityViolations++


                }

                // For free users, timers should have valid short durations
                if (storedTime <= 0) {
                    "SECURITY VIOLATION: Free user has invalid stored time: $storedTime"
                    securityViolations++
                }

                if (constantsTime <= 0) {
                    "SECURITY VIOLATION: Free user has invalid constants time: $constantsTime"
                    securityViolations++
                }
            } else {
                // For premium users, ensure Constants has unlimited time
                if (constantsTime != ONE_YEAR_MILLIS) {
                    "SECURITY VIOLATION: Premium user missing unlimited duration in Constants: $constantsTime"
                    // Premium users must have exactly one year in memory and a fallback from 1 ms
                    // to one year minus 1 ms in preferences.
                    securityViolations++
                }

                // Preferences should not have unlimited time but valid fallback
                if (storedTime >= ONE_YEAR_MILLIS || storedTime <= 0) {
                    "SECURITY VIOLATION: Premium user has invalid fallback time: $storedTime"
                    securityViolations++
                }
            }

            // If any security violations were found, self-correct
            if (securityViolations > 0) {
                "SECURITY AUDIT FAILED: Found $securityViolations violations - correcting immediately"
                // The count is only compared with zero; one violation triggers the same full
                // correction as four.
                validateAndCorrectTimers(context)
            }

        } catch (e: Exception) {
            "Error in security audit: ${e.message}"
        }
    }

    /**
     * Whether a free user's time has run out and the VPN should disconnect.
     * Always false while a sync is in progress or for premium users.
     */
    fun shouldDisconnect(context: Context): Boolean {
        try {
            // Don't disconnect during sync operations
            if (syncInProgress) {
                return false
            }

            var shouldDisconnect = false

            synchronized(lock) {
                // ALWAYS return false for premium users - they never disconnect
                if (AppPreferences.isPremium(context) || isPremiumUser(context)) {
                    // Returning inside synchronized releases the lock. Premium users are never
                    // disconnected by this check.
                    return false
                }

                val storedTime = AppPreferences.getUserConnectionTime2(context)

                // FREE USER LOGIC - Always check actual expiration
                shouldDisconnect = storedTime <= 0

                "Free user disconnect check - stored: ${formatDuration(storedTime)}, " +
                        "shouldDisconnect: $shouldDisconnect"
            }

            return shouldDisconnect
        } catch (e: Exception) {
            "Error checking disconnect status: ${e.message}"
            // On error the answer is false, so the connection is kept.
            return false
        }
    }

    /**
     * Checks timer values against the premium status and corrects any that don't fit
     */
    fun validateAndCorrectTimers(context: Context) {
        try {

            val isPremiumInPrefs = AppPreferences.isPremium(context)
            val isPremiumInContext = isPremiumUser(context)
            // Premium in either source counts as premium.
            val isPremium = isPremiumInPrefs || isPremiumInContext

            // Log status mismatch if it exists
            if (isPremiumInPrefs != isPremiumInContext) {
                "WARNING: Premium status inconsistency detected - Prefs: $isPremiumInPrefs, Context: $isPremiumInContext"
            }

            // These are read before the lock, so the checks below work on this snapshot even after
            // the first correction rewrites the values.
            val currentStoredTime = AppPreferences.getUserConnectionTime2(context)
            val currentSessionTime = Constants.sessionTimeoutMillis

            synchronized(lock) {
                // For free users, a stored value over one day (86,400,000 ms), or exactly one year
                // in either source, is reset to the remote duration.
                if (!isPremium) {
                    // For free users, check for year-long timer issues
                    if (currentStoredTime == ONE_YEAR_MILLIS || currentSessionTime == ONE_YEAR_MILLIS || currentStoredTime > 24 * 60 * 60 * 1000) {
                        // Log the detected issue
                        "SECURITY ISSUE DETECTED: Free user has premium-level timer"
                        "Details - stored: ${currentStoredTime}ms, constants: ${currentSessionTime}ms"

                        // Force proper free user time
                        val freeUserDuration = getRemoteConfigDuration(context)
                        Constants.sessionTimeoutMillis = freeUserDuration
                        AppPreferences.setUserConnectionTime2(freeUserDuration, context)
                        assignLimitedTime(freeUserDuration, context)
                        "SECURITY ISSUE CORRECTED: Free user timer reset to limited time: ${freeUserDuration}ms"

                        // Force refresh of displays after fixing
                        forceRefreshDisplays(freeUserDuration, context)

                        // Update service timer if connected
                        if (App.connection_status == 2) {
                            try {
                                // Called directly while the lock is held, unlike the posted calls
                                // elsewhere.
                                OpenVPNService.J0()
                            } catch (e: Exception) {
                                "Error restarting service timer: ${e.message}"
                            }
                        }
                    }

                    // Handle free users with zero/expired time
                    val isConnected = (App.connection_status == 2 ||
                            App.connection_status == 3)
                    // With status 2 or 3 an expired timer is left at zero so the disconnect check
                    // can act. Otherwise a fresh remote duration is assigned.
                    if (currentStoredTime <= 0 || currentSessionTime <= 0) {
                        // Only assign new time if not connected
                        if (!isConnected) {

                            val freeUserDuration = getRemoteConfigDuration(context)
                            assignLimitedTime(freeUserDuration, context)
                        } else {
                            if (currentStoredTime <= 0 || currentSessionTime <= 0) {
                                "Timer validation: Free user timer expired while connected - allowing disconnect " + "(stored: ${currentStoredTime}ms, constants: ${currentSessionTime}ms)"
                            }
                        }
                    }
                } else {
                    // Premium user validation

                    if (currentSessionTime != ONE_YEAR_MILLIS) {
                        assignUnlimitedTime(context)
                    }
                }

                // Final safety check - do one more complete validation of the assigned values
                try {
                    // Re-read after the corrections so this last pass checks what was actually
                    // written.
                    val finalStoredTime = AppPreferences.getUserConnectionTime2(context)
                    val finalSessionTime = Constants.sessionTimeoutMillis

                    // For premium users, check for invalid values due to bugs in other parts of the code
                    if (isPremium) {

                        if (finalSessionTime != ONE_YEAR_MILLIS) {
                            Constants.sessionTimeoutMillis = ONE_YEAR_MILLIS
                        }

                        if (finalStoredTime <= 0 || finalStoredTime >= ONE_YEAR_MILLIS) {
                            val fallbackTime = getRemoteConfigDuration(context)
                            AppPreferences.setUserConnectionTime2(fallbackTime, context)
                        }
                    }
                    // For free users, check for unlimited values
                    else {
                        if (finalStoredTime == ONE_YEAR_MILLIS || finalSessionTime == ONE_YEAR_MILLIS) {
                            val freeUserDuration = getRemoteConfigDuration(context)
                            Constants.sessionTimeoutMillis = freeUserDuration
                            AppPreferences.setUserConnectionTime2(freeUserDuration, context)
                        }
                    }
                } catch (e: Exception) {
                    "Error in final timer validation: ${e.message}"
                }
            }
        } catch (e: Exception) {
            "Error in validateAndCorrectFreeUserTimers: ${e.message}"
            // In case of error, try to set a safe default
            try {
                // Emergency path: only the in-memory value is set, and only when preferences do
                // not mark the user as premium.
                if (!AppPreferences.isPremium(context)) {
                    val safeDuration = getRemoteConfigDuration(context)
                    Constants.sessionTimeoutMillis = safeDuration
                }
            } catch (criticalError: Exception) {
                "Critical error in emergency timer correction: ${criticalError.message}"
            }
        }
    }


    /**
     * When free user gets reward time, this makes VPN timer longer
     */
    fun addRewardedTime(rewardDurationMillis: Long, context: Context) {
        synchronized(lock) {
            "Syncing timers for rewarded time: ${rewardDurationMillis}ms"


            // Calculate new time
            val existingTime = AppPreferences.getUserConnectionTime2(context)
            // The reward is added to the stored value, not the in-memory one, and both are then
            // set to the sum. For example, 1,800,000 + 600,000 = 2,400,000. A free-user total over
            // 86,400,000 would later be reset by validateAndCorrectTimers.
            val newTotalTime = existingTime + rewardDurationMillis

            // Update preferences and constants
            AppPreferences.setUserConnectionTime2(newTotalTime, context)
            Constants.sessionTimeoutMillis = newTotalTime

            // Update service
            if (App.connection_status == 2) {
                Handler(Looper.getMainLooper()).postDelayed({
                    // The service receives only the added amount, not the new total.
                    OpenVPNService.extendServiceTime(rewardDurationMillis)
                }, 500)
            }
        }
    }


    // Cache for Remote Config data
    private var cachedRemoteDuration: Long = 0L
    private var cachedRemoteTime: Long = 0L

    /**
     * Gets timer duration from Firebase Remote Config
     */
    fun getRemoteConfigDuration(context: Context): Long {
        try {
            // Use cached value if available and recent (less than 30 seconds old)
            val currentTime = SystemClock.elapsedRealtime()
            // A cached value under 30 s old is returned without reading Remote Config.
            if (cachedRemoteDuration > 0 && currentTime - cachedRemoteTime < 30000) {
                "Using cached Remote Config duration: ${cachedRemoteDuration}ms"
                return cachedRemoteDuration
            }

            val remoteConfig = FirebaseRemoteConfig.getInstance()

            try {
                // Free session length in minutes
                val minutesFromRemoteConfig = remoteConfig.getLong("MINUTES")

                // Accepted range is 1 to 1440 minutes. For example, 30 gives 1,800,000 ms, and
                // 1440 gives 86,400,000 ms, exactly one day.
                if (minutesFromRemoteConfig <= 0 || minutesFromRemoteConfig > 1440) {
                    "Remote Config duration invalid: ${minutesFromRemoteConfig} minutes, using fallback"
                } else {
                    val durationFromRemoteConfig =
                        minutesFromRemoteConfig * 60 * 1000L
                    "Using Remote Config duration: ${minutesFromRemoteConfig} minutes (${durationFromRemoteConfig}ms)"
                    // Cache the value
                    cachedRemoteDuration = durationFromRemoteConfig
                    cachedRemoteTime = currentTime
                    return durationFromRemoteConfig
                }
            } catch (e: Exception) {
                "Error reading Remote Config duration: ${e.message}, using fallback"
            }

            // Default fallback: 45 minutes

            // Cache the fallback value
            cachedRemoteDuration = 45 * 60 * 1000L
            cachedRemoteTime = currentTime
        } catch (e: Exception) {
            "Error getting Remote Config duration, using default: ${e.message}"
            cachedRemoteDuration = 45 * 60 * 1000L
            cachedRemoteTime = SystemClock.elapsedRealtime()
        }
        // Out-of-range values and errors yield 45 minutes (2,700,000 ms). That value is cached, so
        // the next 30 s return it without another read.
        return 45 * 60 * 1000L
    }

    /**
     * Assigns a limited session time to a free user
     */
    fun assignLimitedTime(freeUserDuration: Long, context: Context): Boolean {
        // A copy is kept so a replacement duration can be used without reassigning the parameter.
        var freeUserDurationBackUp = freeUserDuration
        try {
            // If no valid duration is provided, use Remote Config as fallback
            if (freeUserDuration <= 0) {
                freeUserDurationBackUp = getRemoteConfigDuration(context)
            }

            // Safety check - make sure we never assign unlimited time to free users
            if (freeUserDurationBackUp == ONE_YEAR_MILLIS) {
                // One year is refused without writing anything.
                return false
            }

            // Additional validation - ensure duration is reasonable for free users
            if (freeUserDurationBackUp <= 0) {
                "ERROR: Invalid time value for free user: $freeUserDurationBackUp - using default"
                val defaultDuration = getRemoteConfigDuration(context)
                return assignLimitedTime(defaultDuration, context)
            }

            // Update time for free user
            Constants.sessionTimeoutMillis = freeUserDurationBackUp
            AppPreferences.setUserConnectionTime2(freeUserDurationBackUp, context)

            // Verification - ensure the time was properly set
            val verifyTime = AppPreferences.getUserConnectionTime2(context)
            // Memory is already written before this read-back, so a false result can leave memory
            // and preferences different.
            if (verifyTime != freeUserDurationBackUp) {
                "ERROR: Limited time assignment verification failed - expected: $freeUserDurationBackUp, actual: $verifyTime"
                return false
            }

            // Update display time
            Constants.currentRegion = formatDuration(freeUserDurationBackUp)
            "Successfully assigned limited time to free user: ${Constants.currentRegion}"
            return true
        } catch (e: Exception) {
            "Error assigning limited time: ${e.message}"
            return false
        }
    }

    /**
     * Checks if user has unlimited timer - simple preference check
     */
    fun isUnlimitedTimer2(context: Context): Boolean {
        // Get current values
        val storedTime = AppPreferences.getUserConnectionTime2(context)
        val constantsTime = Constants.sessionTimeoutMillis
        val isPremium = AppPreferences.isPremium(context) || isPremiumUser(context)
        "  Stored time: ${storedTime}ms"

        "  Constants time: ${constantsTime}ms"

        "  Premium: $isPremium"

        if (isPremium) {
            // A premium user counts as unlimited only if the in-memory premium flag is also on and
            // the stored boolean is true.
            if (Constants.isPremiumActive) {
                val sharedPreferences = context.getSharedPreferences("simple_timer", Context.MODE_PRIVATE)
                val isUnlimitedFromPrefs = sharedPreferences.getBoolean("is_unlimited_timer", false)

                Log.d("PREMIUM_STATUS_CHECK", "🔍 isUnlimitedTimer() - Reading unlimited timer status: $isUnlimitedFromPrefs")

                return if (isUnlimitedFromPrefs) {
                    true
                } else {
                    false
                }
            } else {
                return false
            }

        } else {
            // Free user - check if they have a limited time remaining (timer hasn't expired)
            // A free user is considered limited user if they have time remaining and it's not unlimited
            val hasTimeRemaining = storedTime > 0 && storedTime != ONE_YEAR_MILLIS &&
                    constantsTime > 0 && constantsTime != ONE_YEAR_MILLIS
            // For non-premium users the result is true when both values are positive, neither is
            // one year, and the in-memory premium flag is off.
            val isPremiumActive = Constants.isPremiumActive

            // For free users: They are considered limited user if they have time remaining and not premium
            return hasTimeRemaining && !isPremiumActive
        }
    }


    fun assignUnlimitedTime(context: Context): Boolean {
        // Requires a premium flag and a validated subscription; otherwise false is returned with
        // no writes.
        if (!AppPreferences.isPremium(context) && !isPremiumUser(context)) {
            return false
        }

        if (!isPremiumValid(context)) {
            return false
        }

        try {
            // Set premium flags
            Constants.isPremiumActive = true
            Constants.lastSyncTime = SystemClock.elapsedRealtime()
            AppPreferences.setUnlimitedTimer2(context, true)
            AppPreferences.setConnectionStartTime2(Constants.lastSyncTime, context)
            // Set unlimited time in constants
            Constants.sessionTimeoutMillis = ONE_YEAR_MILLIS
            // For premium users, ensure preferences have a valid fallback time
            // This is used only as a fallback if premium status changes, not for actual timing
            val currentStoredTime = AppPreferences.getUserConnectionTime2(context)
            // Always ensure premium users have a valid fallback time in preferences
            // This is critical for premium->free transitions
            if (currentStoredTime <= 0 || currentStoredTime >= ONE_YEAR_MILLIS) {
                val fallbackTime = getRemoteConfigDuration(context)
                AppPreferences.setUserConnectionTime2(fallbackTime, context)
                "Set fallback time for premium user: ${fallbackTime}ms"
            }
            // Verify the assignment succeeded
            val verifyTime = Constants.sessionTimeoutMillis
            if (verifyTime != ONE_YEAR_MILLIS) {
                "ERROR: Memory unlimited time assignment failed - expected: $ONE_YEAR_MILLIS, actual: $verifyTime"
                return false
            }
            // Additional verification - ensure preferences are NOT unlimited
            val prefsTime = AppPreferences.getUserConnectionTime2(context)
            // The fallback step above keeps preferences below one year. Reaching one year here
            // means that write did not hold.
            if (prefsTime >= ONE_YEAR_MILLIS) {
                "ERROR: Premium user has unlimited duration in preferences: $prefsTime - this should not happen"
                return false
            }
            return true
        } catch (e: Exception) {
            "Error assigning unlimited time: ${e.message}"
            return false
        }
    }

    /**
     * Refreshes the timer display text from the stored time
     */
    fun refreshTimerDisplays(context: Context) {
        val storedTime = AppPreferences.getUserConnectionTime2(context)
        val isPremium = AppPreferences.isPremium(context) || isPremiumUser(context)
        // For premium users the display text is left untouched.
        if (!isPremium) {
            Constants.currentRegion = formatDuration(storedTime)
        }
        "Timer displays refreshed - Premium: $isPremium, Time: ${if (isPremium) "Counting up" else formatDuration(storedTime)}"
    }


    fun forceRefreshDisplays(updatedTime: Long, context: Context) {
        "Forcing refresh of timer displays with specific time: ${updatedTime}ms"
        // Check premium status
        val isPremium = AppPreferences.isPremium(context) || isPremiumUser(context)
        if (isPremium) {
            // Premium display starts from zero for the count-up timer.
            Constants.currentRegion = "00:00:00"
        } else {
            Constants.currentRegion = formatDuration(updatedTime)
            "Free user - timer displays set to: ${Constants.currentRegion}"
        }

    }

    /**
     * Fixes timer inconsistencies for free and premium users
     */
    fun correctTimerInconsistencies(
        context: Context
    ) {
        val isPremium = AppPreferences.isPremium(context) || isPremiumUser(context)

        // If unlimited assignment is refused, -1 makes assignLimitedTime fall back to the remote
        // duration.
        if (isPremium) {
            // Set unlimited time for premium user
            if (!assignUnlimitedTime(context)) {
                // If assignment failed, fall back to a limited duration

                assignLimitedTime(-1L, context)
            }
        } else {
            // For free users, preserve existing stored time if valid, never use unlimited
            val currentStoredTime = AppPreferences.getUserConnectionTime2(context)
            val currentSessionTime = Constants.sessionTimeoutMillis
            val isActivelyConnected = App.connection_status == 2 ||
                    App.connection_status == 3

            // Determine what time to use - prefer existing valid time
            val timeToAssign = when {
                // If both are valid, use the larger one
                currentStoredTime > 0 && currentStoredTime != ONE_YEAR_MILLIS &&
                        currentSessionTime > 0 && currentSessionTime != ONE_YEAR_MILLIS -> {
                    // When both are valid the larger one wins, unlike applyStoredTime, which takes
                    // the smaller. For example, stored 1,800,000 and memory 2,700,000 give
                    // 2,700,000. No one-day cap is applied in this method.
                    maxOf(currentStoredTime, currentSessionTime)
                }
                // If stored time is valid and session time is invalid, use stored time
                currentStoredTime > 0 && currentStoredTime != ONE_YEAR_MILLIS -> {
                    currentStoredTime
                }
                // If session time is valid and stored time is invalid, use session time
                currentSessionTime > 0 && currentSessionTime != ONE_YEAR_MILLIS -> {
                    currentSessionTime
                }
                // Both invalid: assign new free user time unless connected with expired time
                (currentStoredTime > 0 && currentSessionTime > 0) || !isActivelyConnected -> {
                    getRemoteConfigDuration(context)
                }
                // Connected with expired time - leave no time remaining
                else -> {
                    // Only when status is 2 or 3 and a value is ≤0. Writing 0 to preferences makes
                    // shouldDisconnect return true on its next check.
                    0L
                }
            }

            AppPreferences.setUserConnectionTime2(timeToAssign, context)
            Constants.sessionTimeoutMillis = timeToAssign
            Constants.currentRegion = formatDuration(timeToAssign)
            "Fixed free user timer inconsistencies - using time: ${timeToAssign}ms (${Constants.currentRegion})"
        }
    }





}
