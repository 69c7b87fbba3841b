/*
 * Turns VPN library state callbacks into a timed session that the injected view model displays,
 * for a service that clients both bind to and start. On a transition to connected it records an
 * elapsed-realtime start and a maximum duration. It then runs two self-reposting loops on the main
 * looper: one each second pushes connection and remaining time strings and enforces the free-user
 * limit, and one every 30 seconds rechecks premium status. The start time, limit and a connected
 * flag are saved to private shared preferences, so onCreate can resume a session after the service
 * is recreated. The limit is held in three places that the methods keep rewriting together: the
 * maxConnectionDuration field, Constants.sessionTimeoutMillis and AppPreferences' user connection
 * time.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.hm.admanagerx.isPremiumUser
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.appLevel.notification.NotificationAudioHelper
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import com.garvira.vpn.proxy.presentation.splash.SplashActivity

import dagger.hilt.android.AndroidEntryPoint

import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Implements VpnStatus.StateListener so updateState receives the library's state strings; the
 * listener is registered in onBind and onStartCommand and removed in onDestroy. The generated Hilt
 * base class performs field injection during onCreate.
 */
@AndroidEntryPoint
class VpnHandlerService : VpnStatus.StateListener, Hilt_VpnHandlerService() {

    /**
     * Receives every formatted time string and connection-state change; it is only usable after
     * super.onCreate has run, which is why restoreConnectionState is called after it.
     */
    @Inject
    lateinit var vpnTimeViewModel: MainViewModel

    /**
     * Returned from onBind so clients can reach this instance through MyBinder.service.
     */
    private val binder = MyBinder()
    /**
     * Cancelled and cleared by stopTimer; the counting itself is done by updateRunnable on
     * mainHandler.
     */
    private var timer: CountDownTimer? = null
    /**
     * SystemClock.elapsedRealtime value at which the current session began; 0 means no session,
     * and refreshTimer, onBind and updateTimerValues do nothing for 0. Elapsed realtime ignores
     * wall-clock changes but restarts at boot, so a value restored from preferences is only
     * meaningful within the same boot.
     */
    private var connectionStartTimeElapsed: Long = 0L
    /**
     * Session limit in milliseconds; remaining time is this minus elapsed. For a non-premium user,
     * any value above 86,400,000 ms or equal to Long.MAX_VALUE is replaced with the remote config
     * duration.
     */
    private var maxConnectionDuration: Long = 0L
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both runnables repost themselves only while this is true, so clearing it in stopTimer ends
     * both loops.
     */
    private var isTimerRunning = false
    /**
     * Guards isServiceDestroyed and the teardown in stopTimer.
     */
    private val serviceLock = Any()
    private var isServiceDestroyed = false
    /**
     * Wall-clock time of the last accepted onStartCommand; a null-intent start arriving less than
     * minStartInterval (1000 ms) after it is ignored.
     */
    private var lastStartTime = 0L
    private val minStartInterval = 1000L
    /**
     * Last App.connection_status seen by updateState; starting at 0 makes the first CONNECTED (2)
     * a transition from 0, which goes through startConnection.
     */
    private var prevState = 0
    /**
     * Title for the custom notification, set by onReceive before it posts.
     */
    private var mTitleReminder: String? = null

    /**
     * Created on first use because applicationContext is not available while fields initialise.
     */
    private val prefs: SharedPreferences by lazy { createLazyValue() }

    /**
     * Opens the private preferences file holding the saved session: the connected flag, start time
     * and maximum duration.
     */
    fun createLazyValue(): SharedPreferences = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * clearAllPreferences wipes the whole file, not only these keys.
     */
    companion object {
        private const val PREFS_NAME = "vpn_timer_prefs"
        private const val KEY_START_TIME = "connection_start_time"
        private const val KEY_MAX_DURATION = "max_connection_duration"
        private const val KEY_IS_CONNECTED = "is_connected"
    }

    /**
     * Runs once a second on the main looper; startTimer posts it immediately, so the first display
     * update happens at once rather than after a second.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            if (this@VpnHandlerService.isTimerRunning) {
                this@VpnHandlerService.updateTimerValues()

                this@VpnHandlerService.mainHandler.postDelayed(this, 1000)
            }
        }


    }

    /**
     * Every 30 seconds while connected, rechecks premium status and asks TimerSyncManager to
     * validate the timers. The loop stops for good the first time it runs with status other than 2
     * and only restarts through startTimer.
     */
    private val premiumCheckRunnable = object : Runnable {
        override fun run() {
            // connection_status 2 = connected
            if (this@VpnHandlerService.isTimerRunning && App.connection_status == 2) {
                this@VpnHandlerService.checkPremiumStatusDuringConnection()

                // Validate and fix any timer inconsistencies
                TimerSyncManager.validateAndCorrectTimers(this@VpnHandlerService)

                this@VpnHandlerService.mainHandler.postDelayed(this, 30000)
            }
        }
    }

    /**
     * Notification id 1 is the id fcmNotificationReminder posts under, so this removes warning and
     * premium notifications alike.
     */
    fun cancelFcmNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
    }


    /**
     * Periodic premium status check during active connection
     */
    private fun checkPremiumStatusDuringConnection() {
        // Runs from premiumCheckRunnable and checkPremiumStatus and acts only when the view model
        // reports a change. The limits are rewritten under the TimerSyncManager monitor, then
        // checked again after 1 s and 3 s; handlePremiumStatusChange adds a check at 500 ms.
        // Values written meanwhile by other timer sources are therefore reset to the expected one.
        try {
            val statusChanged =
                vpnTimeViewModel.checkPremiumStatusChange()

            if (statusChanged) {
                // Zeroing the constant makes it an invalid candidate in
                // handlePremiumStatusChange's duration selection.
                if(!AppPreferences.isPremium(this))
                    Constants.sessionTimeoutMillis = 0L
                val correctIsPremium =
                    TimerSyncManager.isPremiumValid(this)
                // Use TimerSyncManager for atomic validation
                synchronized(TimerSyncManager) {
                    handlePremiumStatusChange(correctIsPremium)

                    // Force refresh all displays
                    TimerSyncManager.refreshTimerDisplays(this)
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    { validateTimerAfterStatusChange(correctIsPremium) },
                    1000
                )

                // Validate after delays
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        validateTimerAfterStatusChange(correctIsPremium)
                        TimerSyncManager.validateAndCorrectTimers(this)
                    },
                    3000
                )
            }
        } catch (e: Exception) {
            // On any failure, a non-premium user gets the remote config duration in both the
            // constant and preferences, so the session keeps a finite limit.
            try {
                if (!AppPreferences.isPremium(this)) {
                    Constants.sessionTimeoutMillis = TimerSyncManager.getRemoteConfigDuration(this)
                    AppPreferences.setUserConnectionTime2(Constants.sessionTimeoutMillis, this)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Writes the session only when connected; passing false wipes the whole file. apply writes
     * asynchronously, so the last write can be lost if the process dies right away.
     */
    private fun persistConnectionState(isConnected: Boolean) {
        if (isConnected) {
            val editor = prefs.edit()
            editor.putBoolean(KEY_IS_CONNECTED, true)
            editor.putLong(KEY_START_TIME, connectionStartTimeElapsed)
            editor.putLong(KEY_MAX_DURATION, maxConnectionDuration)
            editor.apply()
        } else clearAllPreferences()
    }

    private fun clearAllPreferences() {
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * stopTimer clears isTimerRunning first; otherwise startTimer would return early. The session
     * restarts from now with the remote config limit.
     */
    private fun restartTimerForFreeUser() {
        stopTimer()
        val duration = TimerSyncManager.getRemoteConfigDuration(this)
        maxConnectionDuration = duration
        connectionStartTimeElapsed = SystemClock.elapsedRealtime()
        AppPreferences.setUserConnectionTime2(duration, this)
        startTimer()
    }

    /**
     * Falls back to the free restart when TimerSyncManager does not confirm premium; the premium
     * limit here is 86,400,000 ms, that is 24 hours.
     */
    private fun restartTimerForPremiumUser() {
        stopTimer()
        if (TimerSyncManager.isPremiumValid(this)) {
            connectionStartTimeElapsed = SystemClock.elapsedRealtime()
            maxConnectionDuration = 24 * 60 * 60 * 1000L
            startTimer()
            vpnTimeViewModel.onPremiumUpgraded()
        } else {
            restartTimerForFreeUser()
        }
    }

    /**
     * Called from onCreate; a session resumes only when the flag is set and the start time is
     * positive. Example, free user with limit 3,600,000: saved start 1,000,000 and now 2,000,000
     * give elapsed 1,000,000, so the UI is marked connected. At now 4,600,000 elapsed equals the
     * limit, so the session is ended and the saved state is wiped.
     */
    private fun restoreConnectionState() {
        val isConnected = prefs.getBoolean(KEY_IS_CONNECTED, false)
        val savedStartTime = prefs.getLong(KEY_START_TIME, 0L)
        // Without a saved limit, the view model's default duration is used.
        val savedMaxDuration = prefs.getLong(KEY_MAX_DURATION, vpnTimeViewModel.getConnectionDuration())
        val actualConnectionStatus = App.connection_status

        if (isConnected && savedStartTime > 0) {
            connectionStartTimeElapsed = savedStartTime
            maxConnectionDuration = savedMaxDuration
            val elapsedTime = SystemClock.elapsedRealtime() - connectionStartTimeElapsed

            if (!TimerSyncManager.isPremiumValid(this)) {
                if (elapsedTime >= maxConnectionDuration) {
                    vpnTimeViewModel.onConnectionStateChanged(false)
                    cancelFcmNotification(this)
                    // resetTimerToDefaultTime returns early while status is 2 or 3, so this reset
                    // only applies when the tunnel is not up.
                    resetTimerToDefaultTime()
                    clearAllPreferences()
                } else {
                    // Continue normal connection restore
                    vpnTimeViewModel.onConnectionStateChanged(true)
                    // The UI is marked connected even if status is not yet 2; ticking then begins
                    // through stateChanged or onBind once it is.
                    if (App.connection_status == 2) {
                        startTimer()
                    }
                }
            } else {
                // Premium user - self-restore connection
                vpnTimeViewModel.onConnectionStateChanged(true)
                if (App.connection_status == 2) {
                    startTimer()
                }
            }
        } else {
            resetTimerToDefaultTime()
        }
    }

    /**
     * Free to Premium - Show notification that user is now premium
     */
    private fun showFreeToPremiumNotification() {
        // Relaxes the StrictMode thread policy for the current thread, registers a channel on API
        // 26+ and posts through fcmNotificationReminder. Any exception is swallowed, so a
        // notification failure cannot interrupt timer handling.
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        } catch (e: Exception) {
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notbuild = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationAudioHelper.createDefaultChannel()
                channel.enableLights(true)
                channel.setLightColor(android.graphics.Color.WHITE)
                NotificationAudioHelper.enableVibration(channel)
                // Values alternate between off and on durations in milliseconds, starting with an
                // initial delay.
                channel.vibrationPattern =
                    longArrayOf(100, 200, 100, 200) // Gentle vibration for good news
                // Once a channel id exists, re-creating it cannot change its lights or vibration;
                // these settings only take effect the first time.
                notbuild.createNotificationChannel(channel)
            }

            val premiumTitle = getString(R.string.premium)

            val premiumText = "Premium activated! Enjoy unlimited VPN connection time."

            fcmNotificationReminder(applicationContext, premiumTitle, premiumText)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Premium to Free with Disconnection - Show expiry notification
     */
    private fun showPremiumToFreeDisconnectionNotification() {
        // Same steps as showFreeToPremiumNotification, with a longer vibration pattern and the
        // expiry text.
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        } catch (e: Exception) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notbuild = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationAudioHelper.createDefaultChannel()
                channel.enableLights(true)
                channel.setLightColor(android.graphics.Color.WHITE)

                NotificationAudioHelper.enableVibration(channel)
                channel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400) // Longer pattern for expiry
                notbuild.createNotificationChannel(channel)
            }

            val expiredTitle = getString(R.string.premium_expired)

            val expiredText =
                "Your VPN connection was disconnected because your premium subscription has ended."

            fcmNotificationReminder(applicationContext, expiredTitle, expiredText)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Premium to Free without Disconnection - Show subscription change notification
     */
    private fun showPremiumToFreeNotification() {
        // Same flow with a blue light; as above, the colour applies only if the channel did not
        // already exist.
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        } catch (e: Exception) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notbuild = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationAudioHelper.createDefaultChannel()
                channel.enableLights(true)
                channel.setLightColor(android.graphics.Color.BLUE)
                NotificationAudioHelper.enableVibration(channel)
                channel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400) // Longer pattern for expiry
                notbuild.createNotificationChannel(channel)
            }

            val title = getString(R.string.premium_ended)

            val text = "Your premium subscription has ended. You now have limited connection time."

            fcmNotificationReminder(applicationContext, title, text)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Registers the listener on bind too, since a client may bind without starting the service.
     * The loops resume only for an existing session (start time above 0) while status is 2.
     */
    override fun onBind(intent: Intent): IBinder {
        VpnStatus.addStateListener(this)
        if (App.connection_status == 2 && !isTimerRunning) {
            if (connectionStartTimeElapsed > 0) {
                startTimer()
            }
        }
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean = super.onUnbind(intent)

    /**
     * Public entry point for clients; the check runs only while status is 2.
     */
    fun checkPremiumStatus() {
        if (App.connection_status == 2) {
            checkPremiumStatusDuringConnection()
        }
    }

    /**
     * restoreConnectionState uses the injected view model, so it must follow super.onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        restoreConnectionState()
    }

    /**
     * Ignores rapid repeated starts and resumes the timer if already connected
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only null-intent starts are throttled; a start that carries an intent always passes and
        // updates lastStartTime. Example: null-intent starts at 10,000 and 10,400 ms differ by
        // 400, less than 1000, so the second returns at once.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastStartTime < minStartInterval && intent == null) {
            return START_NOT_STICKY
        }
        lastStartTime = currentTime

        // After onDestroy has set the flag, no listener is added, so nothing is registered that
        // onDestroy has already passed.
        synchronized(serviceLock) {
            if (isServiceDestroyed) return START_NOT_STICKY
        }

        VpnStatus.addStateListener(this)
        if (App.connection_status == 2 && !isTimerRunning) {
            startTimer()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start requests are pending.
        return START_NOT_STICKY
    }

    /**
     * Lets bound clients in the same process get this instance directly.
     */
    inner class MyBinder : Binder() {
        val service: VpnHandlerService get() = this@VpnHandlerService
    }

    /**
     * For free users, adds the extra milliseconds to the live limit and mirrors it into the
     * constant and the saved session. When connected, it pushes a new remaining time, then passes
     * the same amount to OpenVPNService.B0. Example: limit 1,800,000, elapsed 1,500,000, extra
     * 600,000 gives limit 2,400,000 and displays 00:15:00. For premium users only the stored
     * preference is raised, and never when it holds the Long.MAX_VALUE marker.
     */
    fun extendConnectionTime(additionalTime: Long) {
        if (!AppPreferences.isPremium(this)) {
            maxConnectionDuration += additionalTime
            Constants.sessionTimeoutMillis = maxConnectionDuration
            persistConnectionState(true)

            if (App.connection_status == 2) {
                val elapsedTime = SystemClock.elapsedRealtime() - connectionStartTimeElapsed
                val remainingTime = maxConnectionDuration - elapsedTime
                val formattedTime = formatTime(maxOf(0L, remainingTime))
                vpnTimeViewModel.updateRemainingTime(formattedTime)
            }
            OpenVPNService.B0(additionalTime)
        } else {
            val savedValue = AppPreferences.getUserConnectionTime2(getApplicationContext())
            if (savedValue != Long.MAX_VALUE) {
                AppPreferences.setUserConnectionTime2(savedValue + additionalTime, getApplicationContext())
            }
        }
    }

    /**
     * Ignored for premium users; the limit is only ever raised. Example: with limit 3,600,000,
     * time 3,000,000 plus 900,000 passed gives 3,900,000, which replaces the limit; 3,000,000 plus
     * 500,000 would be dropped. When status is not 0, the increase is forwarded through
     * updateOpenVPNServiceTimer.
     */
    fun updateConnectionTime(time: Long, timePassedSinceUpdate: Long) {
        if (!AppPreferences.isPremium(this)) {
            val newDuration = time + timePassedSinceUpdate
            Log.d("TIMER", "updateTime: vpnHandlerService !=null $newDuration")
            if (newDuration > maxConnectionDuration) {
                maxConnectionDuration = newDuration
                persistConnectionState(true)
                if (App.connection_status != 0) {
                    updateOpenVPNServiceTimer()
                }
            }
        }
    }

    /**
     * Restarts the loops if they stopped, or forces an immediate display update without waiting
     * for the next tick.
     */
    fun refreshTimer() {
        if (App.connection_status == 2 && connectionStartTimeElapsed > 0) {
            if (!isTimerRunning) {
                startTimer()
            } else {
                updateTimerValues()
            }
        }
    }

    fun resetTimerToDefault() {
        resetTimerToDefaultTime()
    }

    /**
     * Timer reset for premium and free users; skipped while connected or connecting
     */
    private fun resetTimerToDefaultTime() {
        // Does nothing while status is 2 or 3. Premium sets all three limit stores to
        // Long.MAX_VALUE and shows zeros; free restores the view model's default duration and
        // shows it as the remaining time. Either path copies the view model's remaining text into
        // Constants.remainingTimeText, using 00:00:00 when it is null.
        try {

            // Validate premium status before resetting
            val isPremium = AppPreferences.isPremium(this)

            if (App.connection_status == 2 || App.connection_status == 3) return

            if (isPremium) {
                maxConnectionDuration = Long.MAX_VALUE
                AppPreferences.setUserConnectionTime2(Long.MAX_VALUE, this)
                Constants.sessionTimeoutMillis = Long.MAX_VALUE

                val formattedTime = "00:00:00"
                vpnTimeViewModel.updateRemainingTime(formattedTime)
                vpnTimeViewModel.updateConnectionTime("00:00:00")
            } else {
                // Free user - reset to default session timeout
                val defaultDuration = vpnTimeViewModel.getConnectionDuration()

                maxConnectionDuration = defaultDuration
                AppPreferences.setUserConnectionTime2(defaultDuration, this)
                Constants.sessionTimeoutMillis = defaultDuration

                // Example: a default of 1,800,000 ms formats as 00:30:00.
                val formattedTime = formatTime(defaultDuration)
                vpnTimeViewModel.updateRemainingTime(formattedTime)
                vpnTimeViewModel.updateConnectionTime("00:00:00")

                formatTime(defaultDuration)
            }

            Constants.remainingTimeText = vpnTimeViewModel.remainingTimeView.value ?: "00:00:00"

        } catch (e: Exception) {
        }
    }



    /**
     * Called on a transition to 2 from 0 or 1. A fresh session takes now as its start and the view
     * model's duration as its limit; a non-zero start is kept, so a restored session keeps
     * counting from its original start. For free users, a limit over 86,400,000 ms or equal to
     * Long.MAX_VALUE becomes the remote config duration. The saved preference gets the same check
     * separately, because it can hold a different value from the field.
     */
    private fun startConnection() {
        if (connectionStartTimeElapsed == 0L) {
            connectionStartTimeElapsed = SystemClock.elapsedRealtime()
            maxConnectionDuration = vpnTimeViewModel.getConnectionDuration()
        }

        // Validate premium status and timer consistency
        val isPremium = AppPreferences.isPremium(this)

        if (!isPremium) {
            // Ensure free users don't exceed 24 hours
            if (maxConnectionDuration > 24 * 60 * 60 * 1000 || maxConnectionDuration == Long.MAX_VALUE) {


                maxConnectionDuration = TimerSyncManager.getRemoteConfigDuration(this)
                Constants.sessionTimeoutMillis = maxConnectionDuration
                AppPreferences.setUserConnectionTime2(maxConnectionDuration, this)
            }
        }

        // Sync all timer sources during connection start
        val savedTime = AppPreferences.getUserConnectionTime2(this)

        if (!isPremium && (savedTime > 24 * 60 * 60 * 1000 || savedTime == Long.MAX_VALUE)) {
            val validTime = TimerSyncManager.getRemoteConfigDuration(this)
            AppPreferences.setUserConnectionTime2(validTime, this)
        }

        // Update UI immediately
        vpnTimeViewModel.onConnectionStateChanged(true)

        // Start timer
        startTimer()
        // Saving after startTimer records the final start time and limit for
        // restoreConnectionState.
        persistConnectionState(true)
    }

    /**
     * Returns if already running. stopTimer removes queued posts, so each loop has a single
     * pending run; both are posted immediately.
     */
    private fun startTimer() {
        if (isTimerRunning) return
        stopTimer()

        val isPremium = AppPreferences.isPremium(this)

        isTimerRunning = true
        mainHandler.post(updateRunnable)
        mainHandler.post(premiumCheckRunnable)
    }

    /**
     * Stops the loops and forgets the start time before the UI and limit reset, then wipes the
     * saved session last. Reached from a transition to 0, so the status check in
     * resetTimerToDefaultTime lets the reset through.
     */
    private fun stopConnection() {
        stopTimer()
        connectionStartTimeElapsed = 0L

        vpnTimeViewModel.onConnectionStateChanged(false)

        cancelFcmNotification(this)
        resetTimerToDefaultTime()

        clearAllPreferences()
    }

    /**
     * Once isServiceDestroyed is set this returns without changes; onDestroy sets the flag first,
     * so pending posts are then removed by cleanupResources.
     */
    private fun stopTimer() {
        synchronized(serviceLock) {
            if (isServiceDestroyed) return@synchronized
            isTimerRunning = false
            mainHandler.removeCallbacks(updateRunnable)
            mainHandler.removeCallbacks(premiumCheckRunnable)
            timer?.let {
                try {
                    it.cancel()
                } catch (e: Exception) {
                }
            }
            timer = null
        }
    }

    /**
     * Updates connection and remaining time displays, enforcing the free-user limit
     */
    private fun updateTimerValues() {
        // Runs from updateRunnable, refreshTimer and forceUIUpdateForPremiumStatusChange, and
        // skips when there is no session or status is not 2. Premium users see elapsed time in
        // both fields. For free users, remaining time above 24 hours becomes the remote config
        // duration and below zero becomes 0. Example: limit 3,600,000 and elapsed 3,000,000 leave
        // 600,000, shown as 00:10:00.
        if (connectionStartTimeElapsed == 0L || App.connection_status != 2) {
            return
        }

        val elapsedTime = SystemClock.elapsedRealtime() - connectionStartTimeElapsed
        val isPremium = AppPreferences.isPremium(this)
        val totalConnectedTime = elapsedTime // (milliseconds as a Long)

// Format the connection time
        val connectedFormatted = formatTime(totalConnectedTime)


        // Update connection time display
        vpnTimeViewModel.updateConnectionTime(connectedFormatted)

        if (isPremium) {
            val unlimitedFormatted = formatTime(elapsedTime)
            vpnTimeViewModel.updateRemainingTime(unlimitedFormatted)
        } else {
            // FREE: Calculate remaining time with 24-hour limit enforcement
            if (maxConnectionDuration > 24 * 60 * 60 * 1000 || maxConnectionDuration == Long.MAX_VALUE) {


                maxConnectionDuration = TimerSyncManager.getRemoteConfigDuration(this)
                Constants.sessionTimeoutMillis = maxConnectionDuration
                AppPreferences.setUserConnectionTime2(maxConnectionDuration, this)

                // Also fix any global timer values
                synchronized(TimerSyncManager.lock) {
                    if (!AppPreferences.isPremium(this)&&!isPremiumUser(
                            this
                        )) {
                        Constants.sessionTimeoutMillis = TimerSyncManager.getRemoteConfigDuration(this)
                        AppPreferences.setUserConnectionTime2(Constants.sessionTimeoutMillis, this)
                    } else {
                        Constants.sessionTimeoutMillis = 365 * 24 * 60 * 60 * 1000L // 1 year in milliseconds
                    }
                }
            }

            var remaining = maxConnectionDuration - elapsedTime

            // Enforce the limit for free users
            if (remaining > 24 * 60 * 60 * 1000) {
                remaining = TimerSyncManager.getRemoteConfigDuration(this)
            } else if (remaining < 0) {
                remaining = 0
            }
            // The disconnect decision comes from TimerSyncManager.shouldDisconnect, not from
            // remaining reaching 0 here.
            val isOverlapping = TimerSyncManager.shouldDisconnect(this)
            val formattedTime = formatTime(remaining)
            if (isOverlapping) {
                // Status is set to 0 before resetTimerToDefaultTime so that its early return for 2
                // or 3 does not skip the reset. Later ticks return early because status is no
                // longer 2.
                mainHandler.post {
                    vpnTimeViewModel.onConnectionStateChanged(false)
                    cancelFcmNotification(this)
                    App.connection_status = 0
                    OpenVPNService.R = true
                    resetTimerToDefaultTime()
                }
                return // Exit since disconnecting
            } else {
                // Normal timer operation - Keep timer running
                AppPreferences.setUserConnectionTime2(remaining, this)

                // Update display ONLY - no state manipulation
                vpnTimeViewModel.updateRemainingTime(formattedTime)
                checkTimeWarnings(remaining)
            }
        }
    }

    /**
     * Check warnings only at 5min and 10min marks
     */
    private var lastRemainingMinutes = -1

    /**
     * Fires once when whole minutes remaining first reads 5 or 10; lastRemainingMinutes is updated
     * on every call, so the ticks that follow within that minute are ignored. Example: 660,000 ms
     * gives 11, then 659,000 ms gives 10 and triggers. The warning goes to the view model and to a
     * notification through onReceive.
     */
    private fun checkTimeWarnings(remaining: Long) {
        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remaining).toInt()

        // Only show at 5min or 10min, avoid duplicates
        if ((remainingMinutes == 5 || remainingMinutes == 10) &&
            remainingMinutes != lastRemainingMinutes
        ) {

            vpnTimeViewModel.triggerTimeWarning(remainingMinutes)

            val context = applicationContext

            onReceive(context)
        }

        lastRemainingMinutes = remainingMinutes
    }


    /**
     * Forwards only the increase over the current constant. Example: constant 3,600,000 and new
     * limit 3,900,000 pass 300,000 to OpenVPNService.B0 when status is 2. The constant is updated
     * either way, so a repeat call with the same limit forwards nothing.
     */
    private fun updateOpenVPNServiceTimer() {
        try {
            val oldTimeOut = Constants.sessionTimeoutMillis
            val newMaxDuration = maxConnectionDuration
            val timeDiff = newMaxDuration - oldTimeOut
            Constants.sessionTimeoutMillis = newMaxDuration

            if (App.connection_status == 2 && timeDiff > 0) {
                OpenVPNService.B0(timeDiff)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Premium status change handler with system duration limits
     */
    private fun handlePremiumStatusChange(isPremiumNow: Boolean) {
        // Restarts elapsed counting from now and recomputes the limit; premium gets one year. For
        // free users each candidate is valid only if above 0, below 24 hours and not exactly one
        // year. Example: saved 1,800,000 and constant 2,700,000, both valid, give 1,800,000; with
        // only one valid, that one is used; with none, the remote config duration is used.
        try {

            // Read from the stored flag, which this method does not change, and handed to
            // syncTimersForStatusChange as the previous state.
            val wasPremium = AppPreferences.isPremium(this)

            if(!isPremiumNow){
                Constants.sessionTimeoutMillis = 0L
                AppPreferences.setUserConnectionTime2(0L,this)
            }

            // Update start time
            connectionStartTimeElapsed = SystemClock.elapsedRealtime()

            // Update timer period before syncing
            synchronized(TimerSyncManager) {
                if (isPremiumNow) {
                    maxConnectionDuration = 365 * 24 * 60 * 60 * 1000L // 1 year in milliseconds
                } else {
                    // Validate and cap maxConnectionDuration to the limits
                    var savedMaxDuration = AppPreferences.getUserConnectionTime2(this)
                    var initialMaxDuration = Constants.sessionTimeoutMillis

                    // Check if saved duration is reasonable (under 24 hours for free users)
                    val isValidSaved = savedMaxDuration > 0 && savedMaxDuration < 24 * 60 * 60 * 1000 &&
                            savedMaxDuration != 365L * 24 * 60 * 60 * 1000
                    val isValidInitial = initialMaxDuration > 0 && initialMaxDuration < 24 * 60 * 60 * 1000 &&
                            initialMaxDuration != 365L * 24 * 60 * 60 * 1000
                    val selectedDuration = if (!isValidSaved && !isValidInitial) {
                        TimerSyncManager.getRemoteConfigDuration(this)
                    } else if (isValidSaved && isValidInitial) {
                        minOf(savedMaxDuration, initialMaxDuration)
                    } else if (isValidSaved) {
                        savedMaxDuration
                    } else {
                        initialMaxDuration
                    }


                    maxConnectionDuration = selectedDuration
                    Constants.sessionTimeoutMillis = selectedDuration
                    AppPreferences.setUserConnectionTime2(selectedDuration, this)
                }
                // Saved inside the lock so the persisted start and limit match the values just
                // chosen.
                persistConnectionState(true)

                TimerSyncManager.syncTimersForStatusChange(
                    this,
                    isPremiumNow,
                    wasPremium
                )
                if (isPremiumNow) {
                    vpnTimeViewModel.onPremiumUpgraded()
                } else {
                    vpnTimeViewModel.onPremiumStatusChanged(false)
                }
                forceUIUpdateForPremiumStatusChange(isPremiumNow)
            }
            // Force display refresh
            Handler(Looper.getMainLooper()).postDelayed({ validateTimerAfterStatusChange(isPremiumNow) }, 500)

        } catch (e: Exception) {
            // A failure on a downgrade still leaves the finite remote config limit in all three
            // stores.
            if(!isPremiumNow) {
               try {
                   val safeDuration = TimerSyncManager.getRemoteConfigDuration(this)
                   maxConnectionDuration = safeDuration
                   Constants.sessionTimeoutMillis = safeDuration
                   AppPreferences.setUserConnectionTime2(safeDuration, this)
               }
               catch (e: Exception) {
               }
           }// Use safe duration
        }
    }

    /**
     * Premium status validator with timer consistency
     */
    private fun validateTimerAfterStatusChange(shouldBePremium: Boolean) {
        // Expects Long.MAX_VALUE for premium or the remote config duration otherwise, and rewrites
        // all three stores if either the field or the preference differs. For premium this
        // replaces the one-year limit set in handlePremiumStatusChange.
        try {
            val expectedDuration = if (shouldBePremium) {
                Long.MAX_VALUE
            } else {
                TimerSyncManager.getRemoteConfigDuration(this)
            }

            val currentMaxDuration = maxConnectionDuration
            val savedDuration = AppPreferences.getUserConnectionTime2(this)

            if (currentMaxDuration != expectedDuration || savedDuration != expectedDuration) {
                maxConnectionDuration = expectedDuration
                AppPreferences.setUserConnectionTime2(expectedDuration, this)
                Constants.sessionTimeoutMillis = expectedDuration

                // Only update display during connection

                if (App.connection_status == 2) {
                    val displayValue = if (shouldBePremium) "00:00:00" else formatDuration(
                        expectedDuration
                    )
                    vpnTimeViewModel.updateRemainingTime(displayValue)
                }

                TimerSyncManager.refreshTimerDisplays(this)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a custom-layout notification on channel my_id that opens SplashActivity, posted under
     * id 1, so each new one replaces the last and cancelFcmNotification removes it. When the
     * preference toggle is off, only the final notify is skipped.
     */
    private fun fcmNotificationReminder(context: Context, title: String, message: String) {
        // Uses custom layout
        val contentView = RemoteViews(context.packageName, R.layout.custom_push)
        contentView.setTextViewText(R.id.title, title)
        contentView.setTextViewText(R.id.text, message)
        contentView.setImageViewResource(R.id.image, R.mipmap.app_icon)

        val builder = NotificationCompat.Builder(context, "my_id")
        builder.setSmallIcon(R.drawable.shape_adview)
        builder.setContentTitle(mTitleReminder)
        builder.setContent(contentView)
        builder.setAutoCancel(true)

        // Open the app when tapped
        val notificationIntent = Intent(context, SplashActivity::class.java)

        // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance on top instead of stacking
        // another; NEW_TASK is required when starting from outside an activity.
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Handle Android 12+ (S) requirements for PendingIntent
        val intent: PendingIntent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a PendingIntent must declare mutability; the fixed request code 1
            // means repeated calls reuse one PendingIntent.
            intent = PendingIntent.getActivity(
                context,
                1,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            intent = PendingIntent.getActivity(
                context,
                1,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        builder.setContentIntent(intent)

        // Show notification only if enabled in prefs
        if (!AppPreferences.isNotificationToggleEnabled(context)) return
        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1, builder.build())
    }

    private fun forceUIUpdateForPremiumStatusChange(isPremiumNow: Boolean) {
        try {

            if (App.connection_status == 2) {
                updateTimerValues()

                if (isPremiumNow) {
                    vpnTimeViewModel.updateRemainingTime("00:00:00")
                    vpnTimeViewModel.updateConnectionTime("00:00:00")
                } else {
                    val newDisplayTime = formatTime(AppPreferences.getUserConnectionTime2(this))
                    vpnTimeViewModel.updateRemainingTime(newDisplayTime)
                    vpnTimeViewModel.updateConnectionTime("00:00:00")
                }

            }
        } catch (e: Exception) {
        }
    }

    // connection_status: 2 = connected, 0 = disconnected
    override fun updateState(
        state: String,
        logmessage: String,
        localizedResId: Int,
        level: ConnectionStatus
    ) {
        // Maps library state strings to App.connection_status: CONNECTED becomes 2, while
        // NO_PROCESS and AUTH_FAILED become 0 and also set OpenVPNService.R. Other states leave
        // the status unchanged.
        when (state) {
            "CONNECTED" -> App.connection_status = 2
            "NO_PROCESS" -> {
                App.connection_status = 0
                OpenVPNService.R = true
            }

            "AUTH_FAILED" -> {
                App.connection_status = 0
                OpenVPNService.R = true
            }
        }


        // stateChanged runs only when the status differs from the last one seen, so repeated
        // CONNECTED callbacks do not restart the session; prevState is updated afterwards so
        // stateChanged receives the old value.
        if (prevState != App.connection_status) {

            stateChanged(prevState, App.connection_status)
            prevState = App.connection_status
        }
    }

    /**
     * Required by StateListener; the profile id is not used.
     */
    override fun setConnectedVPN(uuid: String) {
    }

    /**
     * State transitions: start timing on connect, reset timer on disconnect
     */
    private fun stateChanged(oldStatus: Int, mState: Int) {
        // On entering 2, clears notification 45 and starts a new session when coming from 0 or 1;
        // from any other status it only resumes the loops for an existing session. Entering 0 ends
        // the session.
        if (mState == 2) {
            val notificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(45)

            if (oldStatus == 0 || oldStatus == 1) {
                startConnection()
            } else if (!isTimerRunning && connectionStartTimeElapsed > 0) {
                startTimer()
            }
        }
        if (mState == 0) {
            stopConnection()
        }
    }

    /**
     * Called from checkTimeWarnings: picks a random phrase, sets mTitleReminder to the app name,
     * registers the channel on API 26+ and posts the notification.
     */
    private fun onReceive(context: Context) {
        var mnge: NotificationManager? = null
        val vpnText = getRandomVpnPhrase()
        mTitleReminder = context.getString(R.string.app_name)
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        } catch (e: Exception) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mnge = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationAudioHelper.createDefaultChannel()
            channel.enableLights(true)
            channel.setLightColor(Color.BLUE)
            NotificationAudioHelper.enableVibration(channel)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mnge.createNotificationChannel(channel)
        }
        // mTitleReminder is assigned just above, so the non-null assertion holds.
        fcmNotificationReminder(context, mTitleReminder!!, vpnText)
    }

    /**
     * Hours are not wrapped at 24, so 90,061,000 ms gives 25:01:01. Callers clamp remaining time
     * to 0 first, and Locale.ENGLISH keeps the digits ASCII.
     */
    private fun formatTime(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Returns one of ten fixed texts, chosen uniformly with a new Random on each call.
     */
    private fun getRandomVpnPhrase(): String {
        val phrases = listOf(
            "Supercharge Your Connection: Extend Your Fast VPN Time!",
            "Unlock Lightning Speed: Enjoy Extra Hours with Shark VPN!",
            "Boost Your Security: Extra Time with Shark VPN Awaits!",
            "Extend Your Privacy Shield: More Hours with Shark VPN!",
            "Maximize Your Online Freedom: Dive Deeper with Shark VPN!",
            "Get More Out of Your VPN: Extra Time with Shark VPN!",
            "Secure Your Sessions Longer: Enjoy Extended Shark VPN Time!",
            "Uninterrupted Speed: Dive into Shark VPN with Extra Hours!",
            "Extend Your Digital Privacy: More Time with Shark VPN!",
            "Stay Connected Longer: Unlock Extra Hours with Shark VPN!"
        )

        var randomIndex = Random().nextInt(phrases.size)
        val chosen = phrases[randomIndex]
        return chosen
    }


    /**
     * Sets the destroyed flag first so that concurrent onStartCommand calls return early; the
     * listener is removed before teardown so no more state callbacks arrive.
     */
    override fun onDestroy() {
        synchronized(serviceLock) { isServiceDestroyed = true }
        VpnStatus.removeStateListener(this)
        stopTimer()
        cleanupResources()
        super.onDestroy()
    }

    /** Clean up pending callbacks and stored state. */
    private fun cleanupResources() {
        // Drops every pending post on mainHandler, including both loops; the delayed revalidations
        // use separate Handler instances and are not affected. The saved session is wiped only
        // when status is 0, so a service destroyed while connected keeps it for
        // restoreConnectionState.
        try {
            mainHandler.removeCallbacksAndMessages(null)
            if (App.connection_status == 0) clearAllPreferences()
        } catch (_: Exception) {
        }
    }
}
