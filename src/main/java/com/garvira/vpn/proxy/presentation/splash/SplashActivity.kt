/*
 * Runs the app's launch screen: it shows a one-time approval panel, checks that the network is
 * reachable, reads remote configuration, verifies purchase status, gathers ad consent and shows a
 * splash interstitial before opening the next screen. Work starts in onCreate and continues on an
 * IO coroutine once the activity is resumed. On the usual non-premium path it then moves through a
 * chain of callbacks: initialize, the connection timer, handleInternetConnected,
 * purchasedObserver, onReadyChanged, onStatusChanged, consentProcessing, proceedForAds, adsInit,
 * loadAd and finally proceedFurther. Timers and flags such as paused, isConnectionVerified,
 * isFinishedProcess and isProcessed keep late or repeated callbacks from acting twice, and
 * proceedFurther starts at most one next activity.
 */
package com.garvira.vpn.proxy.presentation.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.widget.TextView
import android.window.SplashScreenView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdInterstitialShow
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.remoteConfigValues
import com.hm.admanagerx.setAppOpenState
import com.hm.admanagerx.utility.TinyDB
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.dismissDialogByTag
import com.garvira.vpn.proxy.appLevel.extensions.fadeIn
import com.garvira.vpn.proxy.appLevel.extensions.fadeOut
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.hm.admanagerx.isNetworkAvailable
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setSafeOnClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setTransparentSystemBars
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.appLevel.extensions.showDialog
import com.garvira.vpn.proxy.appLevel.extensions.showLog
import com.garvira.vpn.proxy.appLevel.notification.SelfNotificationReceiver
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.appLevel.utils.InternetValidator
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentDialog
import com.garvira.vpn.proxy.appLevel.utils.internetBroadCast.Connectivity
import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.Shimmer
import com.garvira.vpn.proxy.databinding.ActivitySplashBinding
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.AppUpdateDialogFragment
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.ShowDateTimeErrorDialogCallback
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Hilt supplies mainViewModel through field injection; the three other view models come from the
 * activity's own ViewModel store through viewModels().
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    companion object {
        /**
         * Remote config key holding a session length in minutes; checkConnectionTime turns it into
         * milliseconds.
         */
        const val CONNECTION_MINUTES_REMOTE = "MINUTES"

        /**
         * Used as the exit listener of the system splash screen on API 31 and above, set up in
         * splashAnim.
         */
        @JvmStatic
        fun handleSplashScreenExit(splashScreenView: SplashScreenView) {
            // Despite the name slideUp, this animates ALPHA from 1 to 0, so the system splash
            // fades out rather than moving.
            val slideUp = ObjectAnimator.ofFloat(
                splashScreenView,
                View.ALPHA,
                1f,
                0f
            )
            // AnticipateInterpolator first pulls the value slightly backwards before heading to
            // the end value, over the 600 ms set next.
            slideUp.interpolator = AnticipateInterpolator()
            slideUp.duration = 600
            // The view is removed only after the animation ends; removing it earlier would cut the
            // fade short.
            slideUp.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    splashScreenView.remove()
                }
            })
            slideUp.start()
        }

        // Entry points of SplashActionFunction, which hands its Function1 calls to the activity.
        @JvmStatic
        fun onListReceived(activity: SplashActivity, list: List<SubscriptionItemsModel>?): Any = activity.onListReceived(list)

        @JvmStatic
        fun onJsonReceived(activity: SplashActivity, serverData: JSONObject?): Any = activity.onJsonReceived(serverData)

        @JvmStatic
        fun onStatusChanged(activity: SplashActivity, isPurchased: Boolean): Any = activity.onStatusChanged(isPurchased)

        @JvmStatic
        fun onReadyChanged(activity: SplashActivity, ready: Boolean): Any = activity.onReadyChanged(ready)

        // The consent request's outcomes (ConsentUpdateListener hands them here too).
        @JvmStatic
        fun handleConsentInfoUpdateSuccess(timer: CountDownTimer, activity: SplashActivity): Unit = with(activity) {
            // Cancelling the 8 s fallback timer from consentProcessing stops its onFinish from
            // also calling proceedForAds.
            timer.cancel()
            // When no form is available there is nothing to show, so the flow goes straight on to
            // ads.
            if (consentInformation?.isConsentFormAvailable == true) {
                binding?.startupApp?.subtitle?.setText(getString(R.string.checking_consent))
                // The form is shown only if the consent status requires it; the lambda runs once
                // it is dismissed or skipped.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) {
                    // When ads may be requested, consent is passed on to the MBridge SDK and to
                    // AdsManagerX before ad setup starts.
                    if (consentInformation?.canRequestAds() == true) {
                        consentInformation?.canRequestAds()
                        MBridgeSDKFactory.getMBridgeSDK()
                            .setConsentStatus(AdsManagerX.context, 1)
                        AdsManagerX.grantConsent()
                        // isFinishedProcess is set by the fallback timer; checking it avoids a
                        // second proceedForAds when the timer has already gone ahead.
                        if (!isFinishedProcess) {
                            proceedForAds()
                        }
                    } else if (!isFinishedProcess) {
                        proceedForAds()
                    }
                }
            } else if (!isFinishedProcess) {
                proceedForAds()
            }
        }

        @JvmStatic
        fun handleConsentInfoUpdateFailure(timer: CountDownTimer, activity: SplashActivity, formError: FormError?): Unit = with(activity) {
            // A failed consent update still lets the splash continue, unless the fallback timer
            // has already done so.
            timer.cancel()
            if (!isFinishedProcess) {
                proceedForAds()
            }
        }
    }

    /**
     * Reserved for the connection check; it is cancelled together with connectionCheckTimer on
     * every restart and in onDestroy.
     */
    internal var connectionCheckJob: Job? = null
    /**
     * Polls the network once a second for up to 15 s; see startConnectionMonitoring.
     */
    internal var connectionCheckTimer: CountDownTimer? = null
    /**
     * Set once a connection check has reached a result, so that later ticks, pending coroutines
     * and the final check do nothing.
     */
    internal var isConnectionVerified = false
    /**
     * Used by proceedFurther to decide whether a first-open splash ad retry stays pending.
     */
    internal var hasFoSplashAdBeenShown = false
    /**
     * Used by proceedFurther to decide whether a regular splash ad retry stays pending.
     */
    internal var hasInterSplashAdBeenShown = false

    /**
     * Nullable and set in onCreate; every UI access below goes through ?. so calls made without a
     * binding simply do nothing.
     */
    var binding: ActivitySplashBinding? = null

    /**
     * The splash ad wait timer built in loadAd; cancelled once the ad is shown and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var appVersions: String? = null
    var shouldShowLanguageScreen = true
    private var isUserFromChina = false
    var shouldShowOnBoardingScreen = false
    var shouldShowIAPFullScreenAndDialog = false
    private var paused = false
    var flagCountDownFinish = false
    private var loginStatus = false
    private var pm: ProfileManager? = null
    private var vp: VpnProfile? = null
    /**
     * How long loadAd waits for the interstitial, in ms; onRemoteConfigFetched replaces it with
     * the remote "splash_timer" value, and handleFetchFailure puts back 12000.
     */
    var splashTimer: Long = 12000
    /**
     * Set by consentProcessing and read by the consent handlers in the companion.
     */
    private var consentInformation: ConsentInformation? = null
    private val splashViewModel: SplashViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    val splitViewModel: SplitViewModel by viewModels()
    /**
     * Starts true so that the first non-empty product list logs the success event once;
     * onListReceived then clears it.
     */
    private var isFetched: Boolean = true
    private var firstTime = false

    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must come before super.onCreate; the keep condition returning false
        // lets the system splash go away at the first frame.
        installSplashScreen().setKeepOnScreenCondition { false }

        super.onCreate(savedInstanceState)

        // The binding is created and set as content before any method that touches binding runs.
        val splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        binding = splashBinding
        setContentView(splashBinding.root)

        // Clears any ads still held by AdsManagerX before this launch's ads are loaded.
        AdsManagerX.cleanupAllAds()

        // Once the first app open has been shown, the first-open splash ad is no longer eligible
        // and its retry flag is cleared.
        if (AppPreferences.isFirstAppOpenShown(this)) {
            AppPreferences.disableFoSplashEligible(this)
            AppPreferences.setFoSplashRetryPending(this, false)
        }

        // Opens from a notification skip the subscription screens in proceedFurther.
        isFromNotification = intent.getBooleanExtra("COMING_FROM_NOTIFICATION", false)

        FirebaseEventsManager.logEvent(this, "app_launched", "app_launched")
        FirebaseEventsManager.logEvent(this, "app_version", "1.11.6")
        val deviceInfo = "${Build.MANUFACTURER}_${Build.MODEL}_${Build.VERSION.SDK_INT}"
        FirebaseEventsManager.logEvent(this, "device_info", deviceInfo)

        AppPreferences.applySavedLanguage(this)

        // Each launch resets the "splitType" preference to "All App" in this preference file.
        val sharedPref = getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
        val widgetSharedPref = sharedPref.edit()
        widgetSharedPref.putString("splitType", "All App")
        widgetSharedPref.apply()
        Constants.isAutoConnect = true

        setTransparentSystemBars()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setupInitialUI()
        // The 50 ms delay lets the first frame go out; whenStateAtLeast then runs the block only
        // while the activity is at least RESUMED and suspends it when the activity drops below
        // that state.
        lifecycleScope.launch {
            delay(50L)
            lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                initializeInBackground()
                setSplitTunnelingObserver()
            }
        }
    }

    private fun setupInitialUI() {
        splashAnim()
        Constants.isAutoConnect = true
        App.disableClick = false
        binding?.startupApp?.subtitle?.setVisible()

        Constants.isOnboardingEnabled = true
        Constants.isRateAppEnabled = true
        binding?.startupApp?.subtitle?.setText(this.getString(R.string.initializing_app))
    }

    /**
     * Starts the shimmer on the title text, with a 2200 ms cycle, and on API 31 and above hooks
     * the fading exit of the system splash.
     */
    private fun splashAnim() {
        val shimmer = Shimmer()
        shimmer.animationDuration = 2200L
        shimmer.animationStartDelay = 0L
        shimmer.start(binding?.startupApp?.shimmerText)
        // Activity.splashScreen and SplashScreenView exist only from API 31, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen.setOnExitAnimationListener { handleSplashScreenExit(it) }
        }
    }

    /**
     * Runs the preference work and the remote config request off the main thread, then decides on
     * the main thread whether to show the approval panel or start the flow; it returns the binding
     * from setFirstTimeVisibility.
     */
    internal suspend fun initializeInBackground(): ActivitySplashBinding? {
        return withContext(Dispatchers.IO) {
            // With App.connection_status at 0 the connection report flag is reset, and the view
            // model's preferences are cleared on the main thread.
            if (App.connection_status == 0) {
                AppPreferences.setConnectionReportShown(this@SplashActivity, false)
                withContext(Dispatchers.Main) { mainViewModel.clearPreferences() }
            }

            // The order matters: checkUserFirstTimeEvent sets Constants.isPaywallEnabled, which
            // the event names in later methods depend on.
            checkUserFirstTimeEvent()
            removePreferenceOnUpdate()
            resetPreference()
            fetchKeys()
            // setFirstTimeVisibility touches views, so it has to run on Main.
            withContext(Dispatchers.Main) {
                setFirstTimeVisibility()
            }
        }
    }

    /**
     * Uses the stored "approval" flag as the first-open marker: without it, the first-open
     * preference and Constants.isPaywallEnabled are set to true. isPaywallEnabled then chooses
     * between the "fo_" and plain event names elsewhere in this class.
     */
    private fun checkUserFirstTimeEvent() {
        if (getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("approval", false)) {
            Constants.isPaywallEnabled = false
            AppPreferences.setFirstOpen(this, false)
        } else {
            AppPreferences.setFirstOpen(this, true)
            Constants.isPaywallEnabled = true
        }
        if (!getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("approval", false)) {
            firstTime = true
        }
    }

    /**
     * With App.connection_status at 0, wipes the saved connection data; it then removes the VPN
     * profile named after the device model and deletes stored profile files.
     */
    private fun removePreferenceOnUpdate() {
        if (App.connection_status == 0) {
            getSharedPreferences("connection_data", MODE_PRIVATE).edit().clear().apply()
        }
        // removeProfile runs even if getProfileByName found nothing; the file cleanup below runs
        // only when a ProfileManager instance was obtained.
        pm = ProfileManager.getInstance(this)
        vp = pm?.getProfileByName(Build.MODEL)
        pm?.removeProfile(this, vp)
        if (pm != null) {
            // Stored VPN profiles are kept as ".vp" files in the app's files directory
            val files = filesDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.name.endsWith(".vp") && !file.delete()) {
                        VpnStatus.m("Failed to delete file: ${file.name}")
                    }
                }
            } else {
                VpnStatus.m("No files found to delete.")
            }
        }
    }

    /**
     * Clears the saved server selection ("id" and "Server_id") only when App.connection_status is
     * 0 and a server index of 0 or more is stored.
     */
    private fun resetPreference() {
        val sharedPreferences = getSharedPreferences("connection_data", MODE_PRIVATE)
        if (App.connection_status == 0 && sharedPreferences.getInt("Server_id", -1) >= 0) {
            val editor = sharedPreferences.edit()
            editor.putString("id", "")
            editor.putInt("Server_id", -1)
            editor.apply()
        }
    }

    /**
     * onStart passes false and onDestroy passes true, so the app-open state is false for the
     * splash's visible life.
     */
    override fun onStart() {
        super.onStart()
        setAppOpenState(false)
    }

    /**
     * If the ad timer ran out while the activity was paused, loadAd only set flagCountDownFinish;
     * the interstitial is shown here once the user comes back.
     */
    override fun onResume() {
        super.onResume()
        val countDownFinished = flagCountDownFinish
        paused = false
        if (countDownFinished) {
            showSplashInterstitial()
        }
    }

    /**
     * Timers and the check job are cancelled so that none of their callbacks reaches a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        isFetched = true
        countDownTimer?.cancel()

        connectionCheckTimer?.cancel()
        connectionCheckJob?.cancel()

        FirebaseEventsManager.logEvent(this, "splash_dismissed", "splash_dismissed")

        setAppOpenState(true)
    }

    /**
     * paused is read by the timers and connection checks; while it is true they hold off instead
     * of showing dialogs, ads or the next screen.
     */
    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onStop() {
        paused = true
        super.onStop()
    }

    /**
     * Called once the user has approved, either right away in setFirstTimeVisibility or from the
     * approval button, and again when the no-internet sheet is cancelled while server data is
     * stored.
     */
    internal fun initialize() {
        FirebaseEventsManager.logEvent(this, "splash_shown", "splash_shown")
        checkInternetConnectivityAndProceed()
    }

    /**
     * Any earlier check is stopped first, so that a retry from the no-internet sheet doesn't run
     * two timers at once.
     */
    private fun checkInternetConnectivityAndProceed() {
        connectionCheckJob?.cancel()
        connectionCheckTimer?.cancel()
        isConnectionVerified = false

        // A thrown exception counts as no internet, which sends the user to the no-internet sheet.
        val immediateCheck = try {
            InternetValidator.hasInternet(this)
        } catch (e: Exception) {
            showLog("Quick network check failed: ${e.message}")
            false
        }

        // No network at all: the sheet opens after a 3 s delay and no monitoring timer starts.
        if (!immediateCheck) {
            handleNoInternetConnection(true)
            return
        }
        binding?.startupApp?.subtitle?.setText(getString(R.string.verify_network_connection))
        startConnectionMonitoring()
    }

    /**
     * The network is rechecked on each one-second tick for up to 15 s; the first tick that finds
     * the network wins and handleInternetConnected runs. If none does, onFinish runs the final
     * check that opens the no-internet sheet.
     */
    private fun startConnectionMonitoring() {
        connectionCheckTimer = object : CountDownTimer(15000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showLog("internet detected ${formatDuration(millisUntilFinished)}")
                // Ticks are skipped while paused, so time spent in the background counts against
                // the 15 s window without any checks.
                if (!isConnectionVerified && !isDestroyed && !paused) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // hasInternet runs on IO; each tick starts its own coroutine, so
                            // several may be in flight at once.
                            if (InternetValidator.hasInternet(this@SplashActivity)) {
                                withContext(Dispatchers.Main) {
                                    // The flags are checked again on Main because another tick's
                                    // coroutine may already have won, or the activity may have
                                    // been paused or destroyed meanwhile.
                                    if (!isConnectionVerified && !isDestroyed && !paused) {
                                        isConnectionVerified = true
                                        connectionCheckJob?.cancel()
                                        connectionCheckTimer?.cancel()
                                        handleInternetConnected()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            showLog("Connection check failed: ${e.message}")
                        }
                    }
                }
            }

            // The timer reached its end with no successful check.
            override fun onFinish() {
                logDebug("splog", "Connection monitoring finished")
                if (!isConnectionVerified) {
                    performFinalConnectionCheck()
                }
            }
        }
        connectionCheckTimer?.start()

        connectionCheckJob = lifecycleScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Runs only when no check has succeeded and the activity is live and not paused; it marks the
     * check as done and opens the no-internet sheet with no delay.
     */
    private fun performFinalConnectionCheck() {
        if (!isConnectionVerified && !isDestroyed && !paused) {
            lifecycleScope.launch(Dispatchers.Main) {
                logDebug("spLog", "Final check: lifecycleScope")

                try {
                    if (!isConnectionVerified) {
                        // Setting the flag first stops a tick coroutine that finishes late from
                        // also calling handleInternetConnected.
                        isConnectionVerified = true
                        logDebug("spLog", "Final check: Internet hasInternet")
                        logDebug("spLog", "Final check: No internet")
                        handleNoInternetConnection(false)
                    } else {
                        logDebug("spLog", "Final check: Internet not confirmed")
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        if (!isConnectionVerified && !isDestroyed && !paused) {
                            isConnectionVerified = true
                            handleNoInternetConnection(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs whether the connection is fast, starts the subscription list load, and then, depending
     * on App.connection_status, runs the full startup path or only the purchase check.
     */
    internal fun handleInternetConnected() {
        // A slow connection only logs an event and shows a toast; the flow still continues below.
        if (!Connectivity.hasFastInternet(this)) {
            if (Constants.isPaywallEnabled) {
                logFirebase(
                    this@SplashActivity as Context,
                    "fo_user_has_slow_internet",
                    "Event is Triggered on First Open. when user has slow internet on ${this@SplashActivity.getLocalClassName()}"
                )
            } else {
                logFirebase(
                    this@SplashActivity as Context,
                    "user_has_slow_internet",
                    "Event is Triggered on Second Open. when user has slow internet on ${this@SplashActivity.getLocalClassName()}"
                )
            }
            AppPreferences.showToast(this, this@SplashActivity.getString(R.string.slow_internet))
        } else {
            if (Constants.isPaywallEnabled) {
                logFirebase(
                    this@SplashActivity as Context,
                    "fo_user_has_normal_internet_speed",
                    "Event is Triggered on First Open. when user has normal internet speed on ${this@SplashActivity.getLocalClassName()}"
                )
            } else {
                logFirebase(
                    this@SplashActivity as Context,
                    "user_has_normal_internet_speed",
                    "Event is Triggered on Second Open. when user has normal internet on ${this@SplashActivity.getLocalClassName()}"
                )
            }
        }

        // The subscription data is requested here so that onListReceived can receive the product
        // list through setObserver.
        subscriptionViewModel.loadSubFragments()
        AppPreferences.hideOpenAd(this)

        // With App.connection_status at 0, registration and server data are requested and observed
        // too; with any other value only purchasedObserver runs, and setObserver is never
        // attached.
        if (App.connection_status == 0) {
            AppPreferences.setBoostUpShown(this, false)
            if (Constants.isPaywallEnabled) {
                logFirebase(
                    this@SplashActivity as Context,
                    "fo_user_internet_connected",
                    "Event is Triggered on First Open. when user has internet connection on ${this@SplashActivity.getLocalClassName()}."
                )
            } else {
                logFirebase(
                    this@SplashActivity as Context,
                    "user_internet_connected",
                    "Event is Triggered on Second Open. when user has internet connection on ${this@SplashActivity.getLocalClassName()}."
                )
            }
            binding?.startupApp?.subtitle?.setText(getString(R.string.validating_service_status))
            purchasedObserver()
            splashViewModel.getUserRegistration()
            setObserver()
        } else {
            if (Constants.isPaywallEnabled) {
                logFirebase(
                    this@SplashActivity as Context,
                    "fo_user_internet_connected",
                    "Event is Triggered on First Open. when user has internet connection."
                )
            } else {
                logFirebase(
                    this@SplashActivity as Context,
                    "user_internet_connected",
                    "Event is Triggered on Second Open. when user has internet connection."
                )
            }
            purchasedObserver()
        }
    }

    /**
     * withDelay is true for the immediate check failure (3 s wait before the sheet) and false
     * after the 15 s monitoring window, when the user has already waited.
     */
    internal fun handleNoInternetConnection(withDelay: Boolean) {
        if (Constants.isPaywallEnabled) {
            logFirebase(
                this@SplashActivity as Context,
                "fo_user_has_no_internet",
                "Event is Triggered on First Open. when user has no internet connection on splash."
            )
        } else {
            logFirebase(
                this@SplashActivity as Context,
                "fo_user_has_no_internet",
                "Event is Triggered on Second Open. when user has no internet connection on splash."
            )
        }

        // Runs on Main because openInternetDialog shows a fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            getString(R.string.what_new_code_name) + packageManager.getPackageInfo(packageName, 0).versionName
            if (withDelay) {
                delay(3000L)
            }
            // The sheet lets the user check again, or leave when no server list is saved.
            openInternetDialog()
        }
    }

    /**
     * Shows the no-internet bottom sheet under the tag "internet_check" unless the fragment
     * manager is already destroyed; the callbacks close that sheet by the same tag.
     */
    private fun openInternetDialog() {
        if (!supportFragmentManager.isDestroyed) {
            val title = getString(R.string.no_internet_title)
            val description = getString(R.string.no_internet_description)
            val titleColor = ContextCompat.getColor(this, R.color.primary_color)
            val callback = object : AppDialogCallback {
                // Confirm restarts the whole connectivity check, which cancels any earlier timer.
                override fun onConfirm() {
                    checkInternetConnectivityAndProceed()
                    dismissDialogByTag("internet_check")
                }

                override fun onDismiss() {}

                // Cancel ends the task when no server data is stored; otherwise the flow starts
                // again from initialize and requests remote config again.
                override fun onCancel() {
                    if (!AppPreferences.hasServerData(this@SplashActivity)) {
                        finishAffinity()
                    } else {
                        initialize()
                        fetchKeys()
                    }
                    dismissDialogByTag("internet_check")
                }
            }
            showBottomSheet(
                "internet_check",
                AppBottomSheetDialogFragment(
                    "NO_INTERNET",
                    R.drawable.ic_no_internet,
                    title,
                    description,
                    titleColor,
                    true,
                    callback,
                    false
                )
            )
        }
    }

    /**
     * Attached only on the App.connection_status 0 path of handleInternetConnected; each LiveData
     * is bound to this activity's lifecycle.
     */
    private fun setObserver() {
        this.subscriptionViewModel.subscriptionItemsLive.observe(this) { list -> onListReceived(list) }
        splashViewModel.serverDataView.observe(this) { serverData -> onJsonReceived(serverData) }
        splashViewModel.dateTimeErrorView.observe(this) { message -> showDateTimeErrorDialog(message) }
    }

    /**
     * A non-empty list is cached in Constants.proProductList. An empty or null list only logs a
     * failure event, whose text depends on whether the network is up and fast.
     */
    private fun onListReceived(list: List<SubscriptionItemsModel>?) {
        if (!list.isNullOrEmpty()) {
            // isFetched makes the success event fire once even if the LiveData emits the list more
            // than once.
            if (isFetched) {
                isFetched = false
                if (Constants.isPaywallEnabled) {
                    logFirebase(
                        this,
                        "fo_user_successfully_fetch_pro_list",
                        "Event is Triggered on First Open. When user successfully fetch pro list on splash."
                    )
                } else {
                    logFirebase(
                        this,
                        "user_successfully_fetch_pro_list",
                        "Event is Triggered on Second Open. When user successfully fetch pro list on splash."
                    )
                }
            }
            Constants.proProductList = list
        } else if (isNetworkAvailable(this)) {
            if (!Connectivity.hasFastInternet(this)) {
                if (Constants.isPaywallEnabled) {
                    logFirebase(
                        this,
                        "fo_user_does_fetch_pro_list",
                        "Event is Triggered on First Open. When user does not fetch pro list on splash due to slow internet"
                    )
                } else {
                    logFirebase(
                        this,
                        "fo_user_does_fetch_pro_list",
                        "Event is Triggered on Second Open. When user successfully fetch pro list on splash due to slow internet"
                    )
                }
            } else {
                if (Constants.isPaywallEnabled) {
                    logFirebase(
                        this,
                        "fo_user_does_fetch_pro_list",
                        "Event is Triggered on First Open. When user does not fetch pro list on splash due to internal Error"
                    )
                } else {
                    logFirebase(
                        this,
                        "fo_user_does_fetch_pro_list",
                        "Event is Triggered on Second Open. When user successfully fetch pro list on splash due to internal Error"
                    )
                }
            }
        } else {
            if (Constants.isPaywallEnabled) {
                logFirebase(
                    this,
                    "fo_user_does_fetch_pro_list",
                    "Event is Triggered on First Open. When user does not fetch pro list on splash due no internet."
                )
            } else {
                logFirebase(
                    this,
                    "fo_user_does_fetch_pro_list",
                    "Event is Triggered on Second Open. When user successfully fetch pro list on splash due no internet."
                )
            }
        }
    }

    /**
     * A null JSON object logs the not-fetched event; otherwise the data is stored through parseIT.
     */
    private fun onJsonReceived(serverData: JSONObject?) {
        if (serverData != null) {
            parseIT(serverData)
            FirebaseEventsManager.logEvent(
                this,
                "server_data_fetched_on_splash",
                "server_data_fetched_on_splash"
            )
        } else {
            FirebaseEventsManager.logEvent(
                this,
                "server_data_not_fetch_on_splash",
                "server_data_not_fetch_on_splash"
            )
        }
    }

    /**
     * The observer body is empty, but observing still makes installedAppsView active for this
     * lifecycle.
     */
    internal suspend fun setSplitTunnelingObserver() {
        withContext(Dispatchers.Main) {
            splitViewModel.installedAppsView.observe(this@SplashActivity) { }
        }
    }

    /**
     * Sets the defaults of the ad library's remoteConfigValues and, once fetchAndActivate
     * completes either way, passes a boolean to onReadyChanged.
     */
    private fun purchasedObserver() {
        val onRemoteConfigReady: (Boolean) -> Unit = { ready -> onReadyChanged(ready) }
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600).build()
        // Values fetched less than 3600 s ago are served from cache, so fetchAndActivate may not
        // reach the network on every launch.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfigValues = mapOf(
            "is_russian_region" to "{\"region_info\":{\"region\": \"en\"}}",
            "nm_interstitial_total_ads_count" to 5,
            "nm_interstitial_clicked_count" to 3,
            "bottom_tab_inter_ad_click_count" to 3,
            "is_show_premium_screen" to false,
            "is_show_cmp_form" to false,
            "is_show_native_no_data" to true,
            "is_show_native_media_viewer" to true,
            "is_app_open_add_show" to true,
            "is_show_inter_ad_loading" to true,
            "is_show_status_tab" to true,
            "is_show_reply_option" to false,
            "inapp_update_type" to "normal",
            "random_notification_interval_in_hours" to 72,
            "no_click_random_notification_interval_in_hours" to 0,
            "is_user_from_china" to false,
            "should_show_language_screen" to false,
            "should_show_onboarding_screen" to false,
            "should_show_iap_full_screen_and_dialog" to false,
            "random_pro_screen" to false,
            "can_show_pro_screen" to true,
            "current_pro_screen" to "pro_screen_flavour_one",
            "current_pro_dialog" to "pro_dialog_flavour_monthly",
            "is_russian_region" to false,
            "should_show_splash_banner" to false,
            "appopen_config_key" to true,
            "splash_inter_config_key" to true,
            "appopen_splash_config_key" to false,
            "current_offer_package" to "yearly"
        )
        // These defaults apply to keys the fetched config doesn't contain.
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigValues)
        // addOnCompleteListener fires on success and on failure, so onReadyChanged always runs
        // once the fetch ends.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                onRemoteConfigReady(firebaseRemoteConfig.getBoolean("is_russian_region"))
            }
    }

    /**
     * The decision rests on the SIM country, not on its argument: outside China the purchase
     * status is observed, while inside China a dialog that only closes itself is shown and the
     * flow stops there.
     */
    private fun onReadyChanged(ready: Boolean) {
        if (!isUserFromChina()) {
            subscriptionViewModel.purchaseStatusLive.observe(this) { isPurchased: Boolean -> onStatusChanged(isPurchased) }
        } else {
            showUserCheckForChinaDialog()
        }
    }

    /**
     * Stores premium status in AppPreferences and in TinyDB, then fetches servers. Non-premium
     * users go through consent and ads, and premium users go straight to proceedFurther.
     */
    private fun onStatusChanged(isPurchased: Boolean) {
        AppPreferences.setPremium(this, isPurchased)
        showLog("premium: $isPurchased ${AppPreferences.isPremium(this)} ")
        mainViewModel.fetchServers()
        // purchaseStatusLive may emit more than once; proceedFurther latches through isProcessed,
        // so only the first call opens a screen.
        if (!isPurchased) {
            consentProcessing()
            TinyDB(this).putBooleanValue("is_premium", false)
        } else {
            binding?.startupApp?.subtitle?.setText(getString(R.string.premium_user_verified))
            TinyDB(this).putBooleanValue("is_premium", true)
            AppPreferences.setPremium(this, true)
            lifecycleScope.launch(Dispatchers.Main) {
                proceedFurther()
            }
        }
    }

    /**
     * Shows the approval panel until the user has approved once. After approval, initialize starts
     * the network check and the stored "islogin" flag is read into loginStatus.
     */
    fun setFirstTimeVisibility(): ActivitySplashBinding? {
        return binding?.apply {
            val approved = getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("approval", false)
            // Opening ads are hidden while the approval panel is up.
            if (!approved) {
                userApprovals.root.setVisible()
                startupApp.root.setGone()
                FirebaseEventsManager.logEvent(
                    this@SplashActivity,
                    "agree_continue_shown",
                    "agree_continue_shown"
                )
                approvalProcess()
                AppPreferences.hideOpenAd(this@SplashActivity)
            } else {
                initialize()
                loginStatus = applicationContext.getSharedPreferences(
                    "TurboVPN",
                    MODE_PRIVATE
                ).getBoolean("islogin", false)
                startupApp.root.setVisible()
                userApprovals.root.setGone()
            }
        }
    }

    /**
     * Wires the approval button: saving "approval" makes setFirstTimeVisibility skip the panel on
     * later launches, and the cross-fade swaps the panel for the startup view before initialize
     * runs.
     */
    private fun approvalProcess(): ActivitySplashBinding? {
        return binding?.apply {
            val approvalButton = userApprovals.actionButton.root
            // setSafeOnClickListener comes from the app's extensions and is used here in place of
            // a plain click listener.
            approvalButton.setSafeOnClickListener {
                val sharedPref = getSharedPreferences("TurboVPN", MODE_PRIVATE)
                val editor = sharedPref.edit()
                editor.putBoolean("approval", true)
                editor.apply()
                userApprovals.root.fadeOut()
                startupApp.root.fadeIn()
                lifecycleScope.launch {
                    initialize()
                    loginStatus =
                        applicationContext.getSharedPreferences("TurboVPN", MODE_PRIVATE)
                            .getBoolean("islogin", false)
                }
            }

            // LinkMovementMethod makes links in the description text clickable.
            findViewById<TextView>(R.id.description).movementMethod =
                LinkMovementMethod.getInstance()
        }
    }

    /**
     * Requests this activity's remote config values; the result is applied in
     * onRemoteConfigFetched.
     */
    private fun fetchKeys() {
        // tempPlanType is first read from the stored offer package and read again after a
        // successful fetch has stored a new one.
        Constants.tempPlanType = AppPreferences.getCurrentOfferPackage2(this)

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600)
                .build()

        mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        // Defaults for keys missing from the fetched config, for example a splash_timer of 12000
        // ms.
        val defaults = hashMapOf<String, Any>(
            "is_user_from_china" to false,
            "should_show_language_screen" to false,
            "should_show_onboarding_screen" to false,
            "should_show_iap_full_screen_and_dialog" to false,
            "random_pro_screen" to false,
            "can_show_pro_screen" to true,
            "current_pro_screen" to "PRO_SCREEN_DEFAULT",
            "current_pro_dialog" to "PRO_DIALOG_FLAVOUR_MONTHLY",
            "is_russian_region" to false,
            "splash_inter_count" to true,
            "appopen_splash_config_key" to false,
            "current_offer_package" to "yearly",
            "large_native_config_key" to false,
            "splash_timer" to 12000,
            "should_show_self_notification" to false
        )
        mFirebaseRemoteConfig?.setDefaultsAsync(defaults)
        // The listener is tied to this activity, so it is not delivered after the activity has
        // stopped.
        mFirebaseRemoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener(this) {
                onRemoteConfigFetched(it)
            }
    }

    /**
     * On success it copies routing flags, paywall variants, the offer package and the splash timer
     * into fields, Constants and preferences. On failure handleFetchFailure sets fixed values
     * instead.
     */
    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            FirebaseEventsManager.logEvent(
                this,
                "remote_config_fetched",
                "remote_config_fetched"
            )
            // mFirebaseRemoteConfig was assigned in fetchKeys before the request was made, so the
            // !! reads find it set.
            isUserFromChina = mFirebaseRemoteConfig!!.getBoolean("is_user_from_china")
            shouldShowLanguageScreen = mFirebaseRemoteConfig!!.getBoolean("should_show_language_screen")
            shouldShowOnBoardingScreen = mFirebaseRemoteConfig!!.getBoolean("should_show_onboarding_screen")
            // The paywall routing of proceedFurther reads these, as handleFetchFailure sets them.
            shouldShowIAPFullScreenAndDialog = mFirebaseRemoteConfig!!.getBoolean("should_show_iap_full_screen_and_dialog")
            Constants.proScreenVariant = mFirebaseRemoteConfig!!.getString("current_pro_screen")
            Constants.proDialogFlavour = mFirebaseRemoteConfig!!.getString("current_pro_dialog")
            Constants.showOfferDialogAfterSplash = mFirebaseRemoteConfig!!.getBoolean("should_show_offer_dialog_after_splash")
            AppPreferences.setCurrentOfferPackage2(this, mFirebaseRemoteConfig!!.getString("current_offer_package"))
            // getLong returns the config value as a Long, for example 12000 for a 12 s ad wait in
            // loadAd.
            splashTimer = mFirebaseRemoteConfig?.getLong("splash_timer") ?: 12000
            showLog("timer $splashTimer")
            Constants.tempPlanType = AppPreferences.getCurrentOfferPackage2(this)

            // Constants.showNativeAds takes the same "is_russian_region" value that is then stored
            // in TinyDB.
            Constants.showNativeAds = mFirebaseRemoteConfig!!.getBoolean("is_russian_region")

            val isRussianRegion = mFirebaseRemoteConfig?.getBoolean("is_russian_region") ?: false
            TinyDB(this).putBooleanValue(
                "is_russian_region",
                isRussianRegion
            )

            // The session timeout is refreshed only when App.connection_status is 0.
            if (App.connection_status == 0) {
                checkConnectionTime(mFirebaseRemoteConfig)
            }

            Constants.showOnboarding =
                mFirebaseRemoteConfig!!.getBoolean("large_native_config_key")

            // Schedules the repeating self notification only when the remote flag is on.
            if (mFirebaseRemoteConfig!!.getBoolean("should_show_self_notification")
            ) {
                setAlarmRepeatSelf()
            }
        } else {
            handleFetchFailure()
        }
    }

    /**
     * Chosen values when the fetch fails: the language and onboarding screens may show,
     * isFirstRunComplete is set, and the brown variant is picked, so a non-premium user who has
     * seen both screens gets SubscriptionFlavourTwoActivity from proceedFurther.
     */
    private fun handleFetchFailure() {
        isUserFromChina = false
        shouldShowLanguageScreen = true
        shouldShowOnBoardingScreen = true
        shouldShowIAPFullScreenAndDialog = false
        Constants.isFirstRunComplete = true
        Constants.proScreenVariant = "PRO_SCREEN_BROWN"
        Constants.proDialogFlavour = ""
        Constants.showNativeAds = false
        splashTimer = 12000L
    }

    /**
     * Schedules SelfNotificationReceiver every 12 hours; any exception is swallowed, so a failure
     * leaves no alarm and no error.
     */
    private fun setAlarmRepeatSelf() {
        try {
            val intent = Intent(
                this,
                SelfNotificationReceiver::class.java
            )
            intent.putExtra("key", "Alert")
            // API 31 and above requires a mutability flag, hence FLAG_IMMUTABLE there; request
            // code 1 and the same intent give the same PendingIntent each launch.
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.getBroadcast(
                        this,
                        1,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(
                        this,
                        1,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            val alarmManager =
                getSystemService(ALARM_SERVICE) as AlarmManager
            // The alarm is set again with the same PendingIntent, which replaces the earlier
            // alarm; each launch moves the first firing to 12 hours from now.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis()
                        + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY,
                pendingIntent
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Derives Constants.sessionTimeoutMillis from the remote minutes and the stored value, and
     * saves the result back to AppPreferences.
     */
    private fun checkConnectionTime(
        mFirebaseRemoteConfig: FirebaseRemoteConfig?
    ) {
        // minutes is null only when the config object itself is null.
        val minutes: Long? = mFirebaseRemoteConfig?.getLong(CONNECTION_MINUTES_REMOTE)
        logDebug("maxLogcat", minutes.toString())
        val timeFromServer: Long? = minutes?.convertMilliseconds()
        logDebug("maxLogcat", timeFromServer.toString())
        var max: Long = AppPreferences.getUserConnectionTime2(this)
        logDebug("maxLogcat", "${AppPreferences.getUserConnectionTime2(this)} ||$timeFromServer ")
        // With a stored value and a server value, the inner test holds only when both are equal,
        // so a stored 3,600,000 and a remote 30 minutes (1,800,000 ms) keep 3,600,000.
        if (timeFromServer != null && max > 0) {
            if (max <= timeFromServer && max >= timeFromServer) {
                max = timeFromServer
            }
        } else if (timeFromServer != null) {
            // Nothing stored: the server value is used, so 30 minutes gives 30 × 60 × 1000 =
            // 1,800,000 ms.
            max = timeFromServer
        } else if (max <= 0) {
            // No server value and nothing stored: 2,700,000 ms, which is 45 minutes.
            max = 2700000
        }
        Constants.sessionTimeoutMillis = max
        logDebug("maxLogcat", " max $max")
        AppPreferences.setUserConnectionTime2(Constants.sessionTimeoutMillis, this)
    }

    /**
     * Starts the ad wait timer, then either loads the splash interstitial or, for premium users,
     * cancels the timer and moves on at once.
     */
    fun loadAd() {
        // With splashTimer at 12000, ticks come about once a second for 12 s; the ad is shown at
        // the first tick after isLoaded becomes true, or at the end of the window.
        countDownTimer = object : CountDownTimer(splashTimer, 1000) {
            // If the window ends while paused, only the flag is set and onResume shows the ad
            // later.
            override fun onFinish() {
                if (paused) {
                    flagCountDownFinish = true
                } else {
                    countDownTimer?.cancel()
                    if (!isDestroyed || !paused) {
                        showSplashInterstitial()
                    }
                }
            }

            // isLoaded is set by the load callback in loadInterstitialAd.
            override fun onTick(millisUntilFinished: Long) {
                millisUntilFinished / 1000
                if (isLoaded && !paused) {
                    countDownTimer?.cancel()
                    showSplashInterstitial()
                }
            }
        }
        countDownTimer?.start()

        // The timer is already running before the premium check, so the premium branch cancels it.
        if (!AppPreferences.isPremium(this)) {
            loadInterstitialAd()
        } else {
            countDownTimer?.cancel()
            proceedFurther()
        }
    }

    /**
     * Picks the first-open splash ad until the first app open has been shown, and the regular
     * splash ad after that; the second lambda in both calls goes straight to proceedFurther.
     */
    fun loadInterstitialAd() {
        if (isDestroyed) {
            return
        }

        if (!AppPreferences.isPremium(this)) {
            binding?.startupApp?.subtitle?.setText(getString(R.string.preparing_secure_connection))
        } else {
            binding?.startupApp?.subtitle?.setText(appVersions)
        }

        lifecycleScope.launch {
            if (!AppPreferences.isFirstAppOpenShown(this@SplashActivity)) {
                AdsManagerX.loadInterstitial(
                    this@SplashActivity,
                    AdConfigManager.FO_INTER_SPLASH_AD,
                    { isLoaded = true },
                    { proceedFurther() },
                    { }
                )
            } else {
                AdsManagerX.loadInterstitial(
                    this@SplashActivity,
                    AdConfigManager.INTER_SPLASH_AD,
                    { isLoaded = true },
                    { proceedFurther() },
                    { }
                )
            }
        }
    }

    /**
     * With App.connection_status at 0 and no INTER_CONNECT ad already loaded, starts loading one
     * without callbacks.
     */
    fun maybePreloadInterConnect() {
        if (App.connection_status == 0) {
            if (AdsManagerX.isInterstitialLoaded(AdConfigManager.INTER_CONNECT)) {
                return
            }
            AdsManagerX.loadInterstitial(this, AdConfigManager.INTER_CONNECT, null, null, null)
        }
    }

    /**
     * Set from the "COMING_FROM_NOTIFICATION" extra in onCreate.
     */
    private var isFromNotification = false

    /**
     * Chooses and starts the next activity once, records whether a splash ad retry stays pending,
     * and finishes the splash.
     */
    internal fun proceedFurther() {
        // isProcessed latches: the first call clears it, and showDateTimeErrorDialog clears it
        // too, so later calls return here.
        if (isProcessed == false) {
            return
        }
        isProcessed = false

        if (isDestroyed && paused) {
            return
        }

        AppPreferences.isPremium(this)
        AppPreferences.isFoSplashEligible(this)
        AppPreferences.isFirstAppOpenShown(this)
        AdsManagerX.isInterstitialLoaded(AdConfigManager.FO_INTER_SPLASH_AD)

        // Still inside the first-open window while the first app open hasn't been shown.
        val isFoWithinWindow =
            !AppPreferences.isFirstAppOpenShown(this)

        // The first-open retry stays pending only for a non-premium, eligible user inside that
        // window who hasn't seen the first-open splash ad.
        AppPreferences.setFoSplashRetryPending(
            this,
            !AppPreferences.isPremium(this) &&
                    AppPreferences.isFoSplashEligible(this) && isFoWithinWindow && !hasFoSplashAdBeenShown
        )

        val initialized = AppPreferences.isPremium(this)
        val firstAppOpenShown = AppPreferences.isFirstAppOpenShown(this)
        // The regular retry stays pending for a non-premium user past the first app open who
        // hasn't seen the regular splash ad; the two flags can't both be true, as they need
        // opposite isFirstAppOpenShown values.
        AppPreferences.setInterSplashRetryPending(
            this,
            !AppPreferences.isPremium(this) &&
                    AppPreferences.isFirstAppOpenShown(this) && !hasInterSplashAdBeenShown
        )

        // Order of choice: language screen, then onboarding, then a subscription screen, then
        // MainActivity. For example, with the language not yet shown and shouldShowLanguageScreen
        // true, LanguageActivity wins whatever the premium state is.
        val intent =
            if (!getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("is_language_shown", false) && shouldShowLanguageScreen) {
                Intent(this, LanguageActivity::class.java).apply {
                    putExtra("INTENT_NAME", "ApprovalActivity")
                    putExtra(Constants.isFromStartKey, true)
                }
            } else if (!getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("is_onboarding_shown", false) && shouldShowOnBoardingScreen) {
                Intent(this, IntroActivity::class.java).apply {
                    putExtra(Constants.isFromStartKey, true)
                }
            } else {
                (if (shouldShowIAPFullScreenAndDialog && !AppPreferences.isPremium(this) && !isFromNotification) {
                    // The remote flag sends a non-premium user who didn't come from a notification
                    // to the subscription screen; "PRO_SCREEN_DEFAULT" and "PRO_SCREEN_BROWN" each
                    // have their own activity, and any other value gets
                    // SubscriptionFlavourThreeActivity.
                    Intent(
                        this, when (Constants.proScreenVariant) {
                            "PRO_SCREEN_DEFAULT" -> SubscriptionActivity::class.java
                            "PRO_SCREEN_BROWN" -> SubscriptionFlavourTwoActivity::class.java
                            else -> SubscriptionFlavourThreeActivity::class.java
                        }
                    )
                } else if (Constants.isFirstRunComplete && !AppPreferences.isPremium(this) && !isFromNotification) {
                    // isFirstRunComplete, set in handleFetchFailure, leads to the same
                    // subscription choice.
                    Intent(
                        this, when (Constants.proScreenVariant) {
                            "PRO_SCREEN_DEFAULT" -> SubscriptionActivity::class.java
                            "PRO_SCREEN_BROWN" -> SubscriptionFlavourTwoActivity::class.java
                            else -> SubscriptionFlavourThreeActivity::class.java
                        }
                    )
                } else {
                    // Premium users, opens from a notification, and cases where neither flag is
                    // set land here.
                    Intent(this, MainActivity::class.java)
                }).apply {
                    putExtra(Constants.userFromSubScreenKey, "splash")
                    putExtra(Constants.isFromStartKey, true)
                }
            }
        if (isDestroyed && paused) {
            return
        }
        // finish() removes the splash from the back stack, and the override below replaces the
        // default transition with a slide.
        startActivity(intent)
        finish()

        overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }

    /**
     * Cleared by the first proceedFurther call or by the date and time error dialog; nothing in
     * this class sets it back to true.
     */
    private var isProcessed = true

    // Back navigation is disabled on the splash screen
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    /**
     * Minutes to milliseconds: 45 × 60 × 1000 = 2,700,000.
     */
    private fun Long.convertMilliseconds(): Long {
        val milliseconds = this * 60 * 1000
        return milliseconds
    }

    @JvmField
    var isLoaded = false

    /**
     * Checks the SIM's country code, not the device locale; the locale is only logged.
     */
    fun isUserFromChina(): Boolean {
        val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val simCountry = manager.simCountryIso.lowercase(Locale.ROOT)
        logDebug("splLogcat", "systemLocale: $simCountry|| ${resources.configuration.locales}")
        // The comparison ignores case, so "cn" and "CN" both match.
        return manager.simCountryIso.equals("CN", true) ||
                manager.simCountryIso.equals("CHN", true)
    }

    /**
     * Shows the region dialog under the tag "open_settings_dialog_tag"; confirm only closes it and
     * the other callbacks do nothing, so the splash doesn't go on.
     */
    private fun showUserCheckForChinaDialog() {
        val title = this.getString(R.string.not_supporting)
        val description = this.getString(R.string.the_function_of_this_region)
        val titleColor = ContextCompat.getColor(this, R.color.danger)
        val callback = object : AppDialogCallback {
            override fun onConfirm() {
                dismissDialogByTag("open_settings_dialog_tag")
            }

            override fun onDismiss() {}

            override fun onCancel() {}
        }
        showDialog(
            "open_settings_dialog_tag",
            AppUpdateDialogFragment(
                "APP_NOT_AVAILABLE_DIALOG",
                R.drawable.ic_region_not_available,
                title,
                description,
                titleColor,
                false,
                callback
            )
        )
    }

    // The time check of the splash view model found the device clock far from the server's. The
    // splash stops here (proceedFurther is latched) until the user fixes the clock or leaves.
    private fun showDateTimeErrorDialog(message: String) {
        // This has to happen before the sheet opens, so that ads or purchase callbacks arriving
        // while it is up can't start the next screen.
        isProcessed = false
        showBottomSheet(
            "date_time_dialog",
            AppBottomSheetDialogFragment(
                CurrentDialog.OPEN_DATE_TIMER_SETTINGS.name,
                R.drawable.ic_alert,
                getString(R.string.Warning),
                message,
                ContextCompat.getColor(this, R.color.danger),
                true,
                ShowDateTimeErrorDialogCallback(this)
            )
        )
    }

    /**
     * Requests the consent status with an 8 s fallback: the companion handlers cancel the timer,
     * and if they don't answer in time onFinish goes on to ads by itself.
     */
    private fun consentProcessing() {

        // onTick does no work; only the end of the 8 s window matters.
        val countDowntimer = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                millisUntilFinished / 1000
            }

            // Setting isFinishedProcess first makes a consent answer that arrives late skip its
            // own proceedForAds.
            override fun onFinish() {
                isFinishedProcess = true
                proceedForAds()
            }
        }.start()

        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("377ED0F354CF1BAA6BA86C5164DAFE63")
            .build()

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // The consent information is stored in a field because the companion handlers read it from
        // the activity.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation?.consentStatus
        // The success and failure lambdas pass the timer and this activity to the companion, which
        // cancels the timer and continues.
        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            { handleConsentInfoUpdateSuccess(countDowntimer, this) },
            { formError -> handleConsentInfoUpdateFailure(countDowntimer, this, formError) }
        )
    }

    /**
     * Non-premium users go through ad setup; premium users go straight to proceedFurther.
     */
    private fun proceedForAds() {
        AppPreferences.isPremium(this)
        if (!AppPreferences.isPremium(this)) {
            logDebug("InterAdLoaderX", "adinit: called ")
            adsInit()
        } else {
            logDebug("InterAdLoaderX", "proceedFurther: ")
            proceedFurther()
        }
    }

    /**
     * Set by the consent fallback timer once it has handed control to proceedForAds.
     */
    private var isFinishedProcess = false

    /**
     * Builds the version label shown by loadInterstitialAd for premium users, updates the status
     * text, and starts AdsManagerX; loadAd and the connect ad preload run only in its completion
     * lambda.
     */
    private fun adsInit() {
        appVersions = getString(R.string.what_new_code_name) +
                packageManager.getPackageInfo(packageName, 0).versionName
        if (!getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("is_language_shown", false)) {
            if (!AppPreferences.isPremium(this)) {
                binding?.startupApp?.subtitle?.setText(getString(R.string.preparing_secure_connection))
            }
        } else {
            if (!AppPreferences.isPremium(this)) {
                binding?.startupApp?.subtitle?.setText(getString(R.string.preparing_secure_connection))
            }
        }
        binding?.startupApp?.subtitle?.setVisible()

        lifecycleScope.launch {

            // A short 100 ms pause before AdsManagerX.initialize.
            delay(100L)

            AdsManagerX.initialize(application, true) {
                loadAd()
                maybePreloadInterConnect()
            }
        }
    }

    /**
     * Shows the splash interstitial on Main with SplashInterstitialCallback, passing whether the
     * first app open has been shown; it does nothing once the activity is destroyed.
     */
    private fun showSplashInterstitial() {
        if (isDestroyed) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            AdInterstitialShow.showInterstitialAd(
                this@SplashActivity,
                SplashInterstitialCallback(this@SplashActivity),
                AppPreferences.isFirstAppOpenShown(this@SplashActivity)
            )
        }
    }

    /**
     * Replaces the stored server JSON on IO: the old copy is deleted before the new one is
     * written.
     */
    private fun parseIT(m: JSONObject) {
        lifecycleScope.launch(Dispatchers.IO) {
            AppPreferences.deleteServerJson(this@SplashActivity)
            AppPreferences.writeServerJson(this@SplashActivity, m.toString())
        }
    }
}
