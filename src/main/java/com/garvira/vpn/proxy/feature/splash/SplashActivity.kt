/*
 * Runs the launch screen. onCreate resets stored connection data, applies a device profile,
 * deletes leftover .vp files, starts the config fetch and shows either a terms-approval panel or
 * the splash panel. initSplashFlow sets the first-open flag from the stored approval and, once
 * subscription details are observed, calls loadInterstitialAd, whose success sets
 * pendingInterstitial and hands off to InterstitialAdManager.waitForShow. onResume reads
 * pendingInterstitial to show the ad, or to move on, after a pause. startSplashSequence chooses
 * between a countdown-plus-interstitial path and a first-open app-open ad path, and premium users
 * skip ads. Most ad outcomes end in openNextScreen, which routes onward and finishes the activity.
 */
package com.garvira.vpn.proxy.feature.splash

import adlisteners.InterstitialLoadListener
import adlisteners.InterstitialShowListener
import ads.AdsPreloader
import ads.AppConfig
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import appopen.AppOpenFullScreenCallback
import appopen.SplashAppOpenLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.consent_sdk.zzj
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.app.activity.MainActivity
import com.garvira.vpn.proxy.app.notification.SelfNotificationReceiver
import com.garvira.vpn.proxy.app.utils.views.shimmerTextView.Shimmer
import com.garvira.vpn.proxy.feature.language.LanguageActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.feature.subscription.SubscriptionFlavourTwoActivity
import com.jalreVex.adsimplementationhelper.common.logAdEvent
import config.ConsentInformation
import config.RemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySplashBinding
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.m_2
import dialogdata.AlertDialogData
import dialoglisteners.DialogActionListener
import dialogs.DialogHelper
import flags.AppFlags
import interstitial.AdMobInterstitialCallback
import interstitial.InterstitialAdManager
import interstitial.YandexInterstitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativeads.NativeAdLoader
import network.ConnectionQuality
import profiles.ProfileStore
import remoteconfig.RemoteConfigFetchListener
import splash.AppOpenLoadListener
import splash.AppOpenShowListener
import splash.BaseSplashActivity
import splash.FirstOpenCountDownTimer
import splash.InterstitialReadyListener
import splash.LocationViewModel
import splash.NativeAdListener
import splash.SplashCountDownTimer
import subscription.SubscriptionDetailsViewModel
import ui.StatusBarHelper
import ui.tap
import utils.AppUtils

/**
 * A Hilt entry point, so the two viewModels() delegates below can receive injected dependencies.
 * The lint suppression allows a dedicated splash activity while installSplashScreen is also used.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : BaseSplashActivity() {


    /**
     * Despite its name, this holds the ProfileStore singleton. Its non-null state is the gate for
     * the .vp file cleanup in onCreate.
     */
    var remoteConfig : ProfileStore? = null
    var versionText : String? = null
    /**
     * Set in startSplashSequence to either SplashCountDownTimer or FirstOpenCountDownTimer.
     * onDestroy cancels it so it cannot tick against a dead activity.
     */
    var countDownTimer: CountDownTimer? = null
    var consentInfo : ConsentInformation? =null
    var binding: ActivitySplashBinding? = null
    val splashViewModel : SubscriptionDetailsViewModel by viewModels()
    val viewModel : LocationViewModel by viewModels()
    var isStarted = false
    /**
     * Set true when an interstitial finishes loading and cleared as the first step of
     * showSplashInterstitial. onResume uses it to finish a hand-off that arrived while the
     * activity was in the background.
     */
    var pendingInterstitial = false
    /**
     * Set true in both onPause and onStop and false in onResume. Other code can check it to tell
     * whether the activity is in the foreground.
     */
    var paused = false
    /**
     * Records the most recent load result only. onLoaded sets it true and onFailed sets it false.
     */
    var interstitialLoaded = false
    var consentHelper: zzj? = null
    /**
     * Replaced with a new App in initSplashFlow. Several ad callbacks dereference it with !!, so
     * it must never be set to null.
     */
    var app: App? = App()

    companion object {
        const val STATE_INITIAL = 0

        @JvmStatic
        fun showSplashAppOpenAd(activity: SplashActivity) {
            // A destroyed activity gets neither a show nor a failure callback, so nothing is
            // advanced from here in that case.
            if (!activity.isDestroyed) {
                val showListener = AppOpenShowListener(activity)
                val adTag = activity.getString(R.string.app_open_splash_ad)
                if (!AppConfig.isAppOpenShowing && AppConfig.isAppOpenAdAvailable() && AppConfig.appOpenEnabled) {
                    val contentCallback = AppOpenFullScreenCallback(activity, showListener, adTag)
                    AppConfig.appOpenAd?.show(activity)
                    AppConfig.appOpenAd?.fullScreenContentCallback = contentCallback
                } else {
                    showListener.onShowFailed()
                }
            }
        }
    }

    /**
     * The order matters here. The splash screen is installed before super.onCreate, and the locale
     * is applied before the layout is inflated and before any getString call in this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        AppUtils.applyLocale(this)


        val splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        binding = splashBinding
        setContentView(splashBinding.root)

        // A process-wide flag that stays false while this activity lives. onDestroy flips it back
        // to true.
        AppConfig.isSplashClosed = false

        // Together with the transparent status bar, this lets the splash content draw behind the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        StatusBarHelper.makeTransparent(this)

        AppConfig.appLaunched = true
        AppConfig.splashLaunched = true

        // When App.g is 0, every key in connection_data is wiped, not just the server entries
        // handled further down.
        if (App.g == 0) {
            val sharedPreferences = getSharedPreferences("connection_data", MODE_PRIVATE)
            sharedPreferences.edit().clear().apply()
        }

        remoteConfig = ProfileStore.getInstance(this)

        // The profile is looked up by the device model string and then applied. A null result is
        // passed through to setProfile unchanged.
        val configsMap = remoteConfig?.findProfile(Build.MODEL)

        remoteConfig?.setProfile(this, configsMap)

        // Only top-level files in filesDir are checked, with no recursion. listFiles returns null
        // when the directory cannot be read, which takes the else branch. A failed delete is
        // passed to m_2.n with the file name, and the loop continues with the remaining files.
        if (remoteConfig != null) {
            // Remove leftover .vp files from the app's files directory
            val filesDir = filesDir
            val files = filesDir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.name.endsWith(".vp")) {
                        val deleted = file.delete()
                        if (!deleted) m_2.n("Failed to delete file: ${file.name}")
                    }
                }
            } else {
                m_2.n("No files found to delete.")
            }
        }

        // All three reload flags are raised on every splash launch, whichever panel is shown
        // afterwards.
        AppFlags.reloadServers = true
        AppFlags.reloadLocations = true
        AppFlags.reloadConfig = true

        val sharedPreferences = getSharedPreferences("connection_data", MODE_PRIVATE)
        // Clears a saved server choice by writing an empty id and Server_id -1. This happens only
        // when App.g is 0 and the stored Server_id is 0 or higher. For example, a stored 5 becomes
        // -1, while a stored -1 is left alone.
        if (App.g == 0) {
            if (sharedPreferences.getInt("Server_id", -1) >= 0) {
                val editor = sharedPreferences.edit()
                editor.putString("id", "")
                editor.putInt("Server_id", -1)
                editor.apply()
            }
        }

        // The config fetch starts before the approval check, so it runs even while the terms panel
        // is waiting for a tap.
        fetchRemoteConfig()


        // The shimmer sweeps the splash title with a 2200 ms cycle and no initial delay.
        val builder = Shimmer()
        builder.duration = 2200L
        builder.startDelay = 0L

        builder.start(binding?.incSplashMain?.tvSplashTitle)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener {

            }
        }

        binding?.let { currentBinding ->
            val isApproved = getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("approval",false)

            // On the first launch, before approval, the terms panel replaces the splash panel. The
            // event names carry an FO_ prefix when AppFlags.isFirstOpen is already set.
            if (!isApproved){
                currentBinding.incApproval.root.visibility = View.VISIBLE
                currentBinding.incSplashMain.root.visibility = View.GONE

                if (AppFlags.isFirstOpen) {
                    app!!.a("FO_Term_and_Condition_Shown", "FO_Term_and_Condition_Shown")
                } else {
                    app!!.a("Term_and_Condition_Shown", "Term_and_Condition_Shown")
                }

                binding?.let { approvalBinding ->
                    tap({
                        // The approval flag is written after initSplashFlow runs, because
                        // initSplashFlow reads the same key to decide the first-open state.
                        initSplashFlow()
                        getSharedPreferences("TurboVPN", MODE_PRIVATE).edit().putBoolean("approval", true).apply()
                        approvalBinding.incApproval.root.visibility = View.GONE
                        approvalBinding.incSplashMain.root.visibility = View.VISIBLE
                    }, approvalBinding.incApproval.incApprovalBtn.approveBtn)

                    // LinkMovementMethod makes links inside the terms text respond to taps.
                    val termsTextView = findViewById<TextView>(R.id.termsText)
                    termsTextView.movementMethod = LinkMovementMethod.getInstance()
                }

                AppUtils.refreshUserProperties(this)

            } else {
                // An already-approved user goes straight into initSplashFlow, which sees approval
                // as true and therefore clears the first-open state.
                initSplashFlow()
                applicationContext.getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("islogin",false).toString()

                if (AppFlags.isFirstOpen) {
                    app?.a("FO_Splash_Shown","FO_Splash_Shown")
                } else {
                    app?.a("Splash_Shown","Splash_Shown")
                }

                currentBinding.incSplashMain.root.visibility = View.VISIBLE
                currentBinding.incApproval.root.visibility = View.GONE
            }
        }



        // Schedule the repeating reminder notification every 12 hours
        try {
            // The intent, request code 1 and flags are the same on every launch, so each launch
            // resolves to the same PendingIntent. setInexactRepeating therefore replaces the
            // earlier alarm instead of adding another one. The first alarm fires about 12 hours
            // after this launch, and the system may batch it inexactly. Any exception is
            // swallowed, so a scheduling failure cannot stop the splash from opening.
            val alarmIntent = Intent(this, SelfNotificationReceiver::class.java)
            alarmIntent.putExtra("key", "Alert")
            val pendingIntent: PendingIntent
            // On Android 12 and later every PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is used there. Older versions use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY,
                pendingIntent
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Cancelling the timer here stops a late tick from calling into a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        AppConfig.isSplashClosed = true
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    /**
     * Because super is not called, the back key does nothing while the splash is on screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {

    }
    /**
     * The pending flag is read before paused is cleared. If an ad loaded while the activity was in
     * the background, resuming shows it, or goes straight to openNextScreen when splash
     * interstitials are disabled. On a first resume the flag is still false, so nothing happens.
     * showSplashInterstitial clears the flag, so later resumes do not repeat the show.
     */
    override fun onResume() {
        super.onResume()
        val wasPending = pendingInterstitial
        paused = false
        if (wasPending) {
            if (AppFlags.splashInterstitialEnabled) {
                showSplashInterstitial()
            } else {
                openNextScreen()
            }
        }
    }

    override fun onStop() {
        paused = true
        super.onStop()
    }

    /* ------------------------------------------------------------------ */
    /* REMOTE CONFIG                                                      */
    /* ------------------------------------------------------------------ */

     fun fetchRemoteConfig(){

        consentInfo = ConsentInformation.getInstance()

        // The settings are built with a minimum fetch interval of 3600 and attached before
        // fetchConfig is called. The completion listener receives this activity and the value 4.
        val builder = RemoteConfigSettings.RemoteConfigSettingsBuilder()
        builder.setMinimumFetchInterval(3600L)
        val remoteConfigSettings = RemoteConfigSettings(builder)

        consentInfo?.setConfigSettings(remoteConfigSettings)

        consentInfo?.fetchConfig()?.addOnCompleteListener(this, RemoteConfigFetchListener(this, 4))

    }

    /**
     * This method is entered from the approval tap, directly from onCreate, and from both
     * no-internet dialog buttons. The toast appears only when a network exists but
     * ConnectionQuality reports it as poor. A missing connection is handled by the dialog further
     * down.
     */
    fun initSplashFlow() {
        if (!ConnectionQuality.isGood(this)) {
            if (AppUtils.isNetworkAvailable(this)){
                AppUtils.showToast(this, getString(R.string.internet_slow))
            }
        }

        splashViewModel.fetchDetails()
        app = App()
        // The first-open state comes from the stored approval flag. On a fresh install the tap
        // runs this method before approval is saved, so it reads false and first-open becomes
        // true. On the next launch it reads true and first-open becomes false.
        val isApproved = getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("approval",false)
        if (isApproved) {
            AppFlags.isFirstOpen = false
            AppUtils.setFirstOpen(this, false)
        } else {
            AppUtils.setFirstOpen(this, true)
            AppFlags.isFirstOpen = true
        }
        getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("approval",false)
        AppUtils.refreshUserProperties(this)
        // Both branches need a connection and load the interstitial only when subscriptionDetails
        // emits. The App.g == 0 branch also marks the VPN as disconnected and starts the location
        // load first.
        if (App.g == 0){

            AppUtils.setVpnConnected(this, false)
            if (StatusBarHelper.isConnected(this)){
                viewModel.loadLocation()
                splashViewModel.subscriptionDetails.observe(this) {
                    loadInterstitialAd()
                }

                splashViewModel.subscriptionStatus.observe(this) {
                }

                viewModel.locations.observe(this) {
                }

                viewModel.selectedLocation.observe(this) {
                }
            }else{
                showNoInternetDialog()
            }
        }else{
            if (StatusBarHelper.isConnected(this)){
                splashViewModel.subscriptionDetails.observe(this) {
                    loadInterstitialAd()
                }
            }else{
                showNoInternetDialog()
            }
        }


    }

    /**
     * Returns immediately if the activity is already destroyed, because the callbacks below touch
     * views and start a show.
     */
    fun loadInterstitialAd() {

        if (isDestroyed) return

        if (AppUtils.isNetworkAvailable(this) && AppUtils.isLanguageSelected(this)){
            binding?.incSplashMain?.tvAds?.text = getString(R.string.this_action_might_contain_ad)
        }else{
            binding?.incSplashMain?.tvAds?.text = getString(R.string.this_action_might_contain_ad)
        }

        // With Yandex enabled the Yandex unit is used. Otherwise one of two AdMob units is picked
        // by splashInterstitialEnabled.
        val adId = if (AppFlags.useYandexAds) {
            "R-M-000000-1"
        } else {
            if (AppFlags.splashInterstitialEnabled) "ca-app-pub-0000000000000000/1111111111" else "ca-app-pub-0000000000000000/2222222222"
        }


        InterstitialAdManager.load(this,adId,
            object : InterstitialLoadListener
            {
                // A successful load marks the ad as pending and hands the activity to waitForShow
                // with an InterstitialReadyListener. The actual show then runs through
                // showSplashInterstitial, either from that path or from onResume.
                override fun onLoaded() {
                    interstitialLoaded = true
                    if (AppFlags.isFirstOpen) {
                        app?.a("FO_Splash_Interstitial_loaded","FO_Splash_Interstitial_loaded")
                    } else {
                        app?.a("Splash_Interstitial_loaded","Splash_Interstitial_loaded")
                    }

                    pendingInterstitial = true
                    InterstitialAdManager.waitForShow(
                        this@SplashActivity,
                        InterstitialReadyListener(this@SplashActivity),
                        AppFlags.useYandexAds
                    )
                }

                // A failed load only records and logs the failure. It does not open the next
                // screen itself.
                override fun onFailed() {
                    interstitialLoaded = false
                    if (AppFlags.isFirstOpen) {
                        app?.a("FO_Splash_Interstitial_load_failed","FO_Splash_Interstitial_load_failed")
                    } else {
                        app?.a("Splash_Interstitial_load_failed","Splash_Interstitial_load_failed")
                    }
                }

                override fun onRequested() {

                }
            }
            ,AppFlags.useYandexAds
        )
    }


    /**
     * Returns without showing anything once the fragment manager is destroyed, since the dialog is
     * shown through it. The tag internet_check links this show to the dismiss calls below.
     */
    fun showNoInternetDialog() {
        if (supportFragmentManager.isDestroyed) return

        val title = getString(R.string.no_internet_connection)
        val description = getString(R.string.please_check_your_internet_connection_n_and_try_again)
        val color = ContextCompat.getColor(this, R.color.red)

        val listener = object : DialogActionListener {
            // Retry runs both initSplashFlow and fetchRemoteConfig, because both need the network
            // and both may have failed. If initSplashFlow still finds no connection, it shows this
            // dialog again.
            override fun onPositiveClick() {
                initSplashFlow()
                fetchRemoteConfig()
                DialogHelper.dismiss(this@SplashActivity, "internet_check")
            }

            override fun onDismissed() {

            }

            // The negative button closes every activity in the task when the device is still
            // offline. If a network has come back, it retries exactly like the positive button.
            override fun onNegativeClick() {
                if (!AppUtils.isNetworkAvailable(this@SplashActivity)) {
                    finishAffinity()
                } else {
                    initSplashFlow()
                    fetchRemoteConfig()
                }
                DialogHelper.dismiss(this@SplashActivity, "internet_check")
            }
        }
        DialogHelper.show(
            this,
            "internet_check",
            AlertDialogData(
                "NO_INTERNET",
                R.drawable.no_internet,
                title,
                description,
                color,
                listener
            )
        )
    }

    /**
     * Premium users skip all ad work and go straight to openNextScreen. For everyone else,
     * preloading runs on an IO CoroutineScope that is not tied to this activity's lifecycle, and
     * the native ad load starts before the timer branch is chosen.
     */
    fun startSplashSequence(){
        if (!AppUtils.isPremiumUser(this)) {
            versionText = "${getString(R.string.version)}${packageManager.getPackageInfo(packageName, 0).versionName}"
            val canShowAd = AppUtils.isLanguageSelected(this)
            if (!canShowAd) {
                binding?.incSplashMain?.tvAds?.text = getString(R.string.this_action_might_contain_ad)
            } else {
                binding?.incSplashMain?.tvAds?.text = getString(R.string.this_action_might_contain_ad)
            }

            binding?.incSplashMain?.tvAds?.visibility = View.VISIBLE
            CoroutineScope(Dispatchers.IO).launch {
                AdsPreloader.preload(this@SplashActivity, 0L, true, 0L)
            }

            val nativeAdUnit = if (AppFlags.useYandexAds) "R-M-000000-2" else "ca-app-pub-0000000000000000/3333333333"

            NativeAdLoader.load(nativeAdUnit, this, NativeAdListener(this), AppFlags.useYandexAds)

            // If is_first_app_open_shown is already true, the regular countdown runs with an
            // interstitial. Otherwise the first-open countdown runs and an app-open ad is tried,
            // falling back to an interstitial when splash app-open is disabled.
            val firstAppOpenShown = getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean(
                "is_first_app_open_shown", false)
            if (firstAppOpenShown) {
                countDownTimer = SplashCountDownTimer(this)
                countDownTimer?.start()
                if (!AppUtils.isPremiumUser(this)) {
                    loadInterstitialAd()
                } else {
                    countDownTimer?.cancel()
                    openNextScreen()
                }
            } else {
                 countDownTimer = FirstOpenCountDownTimer(this)
                countDownTimer?.start()
                if (AppFlags.splashAppOpenEnabled && !AppUtils.isPremiumUser(this)) {
                    binding?.incSplashMain?.tvAds?.visibility = View.VISIBLE
                    binding?.incSplashMain?.tvAds?.text = getString(R.string.this_action_might_contain_ad)
                    val loadListener = AppOpenLoadListener(this)
                    val isAppOpenAd = getString(R.string.app_open_splash_ad)
                    // If an app-open ad is already cached, only the availability event is logged.
                    // Otherwise a SplashAppOpenLoadCallback is stored in
                    // AppConfig.appOpenLoadCallback, so other code can reach it, and a fresh load
                    // is requested. Load exceptions are swallowed, and the first-open timer keeps
                    // running either way.
                    if (AppConfig.isAppOpenAdAvailable()) {
                        if (isAppOpenAd == getString(R.string.app_open_splash_ad)) {
                            logAdEvent(getString(R.string.app_open_ad_splash_available))
                        } else {
                            getString(R.string.app_open_ad_available)?.let { logAdEvent(it) }
                        }
                    } else {
                        if (isAppOpenAd == getString(R.string.app_open_splash_ad)) {
                            logAdEvent(getString(R.string.app_open_ad_splash_request))
                        } else {
                            getString(R.string.app_open_ad_request)?.let { logAdEvent(it) }
                        }
                        AppConfig.appOpenLoadCallback = SplashAppOpenLoadCallback(isAppOpenAd, this, loadListener)
                        try {
                            val request = AdRequest.Builder().build()
                            AppOpenAd
                                .load(
                                    this, "ca-app-pub-0000000000000000/4444444444", request,
                                   AppConfig.appOpenLoadCallback as AppOpenAd.AppOpenAdLoadCallback
                                )
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    loadInterstitialAd()
                }
            }
        } else {
            openNextScreen()
        }
    }

    /**
     * Routing works like this. Without a chosen language, LanguageActivity opens with INTENT_NAME
     * and the launch extra. Otherwise a subscription screen opens when proScreenEnabled is set,
     * with SubscriptionActivity used only when proScreenType exactly equals PRO_SCREEN_DEFAULT. In
     * every other case MainActivity opens.
     */
    fun openNextScreen() {
        val intent = if (!AppUtils.isLanguageSelected(this)) {
            Intent(this, LanguageActivity::class.java).run {
                putExtra("INTENT_NAME", "ApprovalActivity")
                putExtra(AppFlags.launchExtraKey, true)
            }
        } else {
            if (AppFlags.proScreenEnabled) {
                val screen = AppFlags.proScreenType
                if (screen == "PRO_SCREEN_DEFAULT") {
                    Intent(this,SubscriptionActivity::class.java)
                } else {
                    Intent(this, SubscriptionFlavourTwoActivity::class.java)
                }
            } else {
                Intent(this, MainActivity::class.java)
            }.apply {
                putExtra(AppFlags.launchExtraKey, true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        // The splash finishes after starting the next screen, and the slide transition is
        // overridden right after finish.
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
    }

    /**
     * Clearing the flag first keeps a later onResume from showing the same ad again. The launch is
     * tied to lifecycleScope, so it is cancelled if the activity is destroyed before it runs.
     */
    fun showSplashInterstitial() {
        if (isDestroyed) return
        pendingInterstitial = false
        lifecycleScope.launch(Dispatchers.Main) {
            val activity = this@SplashActivity
            // Skip, show failure and dismissal all lead to openNextScreen. A successful show only
            // hides the system bars and sets the interstitial-showing flag, and dismissal reverses
            // both.
            val showListener = object : InterstitialShowListener {
                override fun onSkipped() {
                    activity.openNextScreen()
                }

                override fun onShown() {
                    StatusBarHelper.hideSystemBars(activity)
                    if (AppFlags.isFirstOpen) {
                        activity.app!!.a("FO_Splash_Interstitial_shown", "FO_Splash_Interstitial_shown")
                    } else {
                        activity.app!!.a("Splash_Interstitial_shown", "Splash_Interstitial_shown")
                    }
                    AppUtils.setInterstitialShowing(activity, true)
                }

                override fun onShowFailed() {
                    if (AppFlags.isFirstOpen) {
                        activity.app!!.a("FO_Splash_Interstitial_show_failed", "FO_Splash_Interstitial_show_failed")
                    } else {
                        activity.app!!.a("Splash_Interstitial_show_failed", "Splash_Interstitial_show_failed")
                    }
                    activity.openNextScreen()
                }

                override fun onDismissed() {
                    StatusBarHelper.showSystemBars(activity)
                    AppUtils.setInterstitialShowing(activity, false)
                    if (AppFlags.isFirstOpen) {
                        activity.app!!.a("FO_Splash_Interstitial_dismissed", "FO_Splash_Interstitial_dismissed")
                    } else {
                        activity.app!!.a("Splash_Interstitial_dismissed", "Splash_Interstitial_dismissed")
                    }
                    activity.openNextScreen()
                }
            }
            // Unlike loadInterstitialAd, this AdMob unit does not depend on
            // splashInterstitialEnabled.
            val adUnitId = if (!AppFlags.useYandexAds) {
                "ca-app-pub-0000000000000000/2222222222"
            } else {
                "R-M-000000-1"
            }
            ContextCompat.getColor(activity, R.color.white)
            ContextCompat.getColor(activity, R.color.card_background_color)
            val useYandex = AppFlags.useYandexAds
            // Each provider is shown only when its cached ad exists and interstitials are enabled.
            // For AdMob the content callback is attached after show. For Yandex the event listener
            // is attached before show.
            if (!useYandex) {
                val interstitial = AppConfig.interstitialAd
                if (interstitial != null && AppConfig.interstitialEnabled) {
                    interstitial.show(activity)
                    AppConfig.interstitialAd?.fullScreenContentCallback =
                        AdMobInterstitialCallback(activity, showListener, adUnitId, useYandex)
                } else {
                    // With no ready ad, a new request is sent for later use, and onSkipped moves
                    // on right away instead of waiting for that request.
                    logAdEvent(activity.getString(R.string.interstitial_request))
                    InterstitialAdManager.requestAdMob(activity, adUnitId, useYandex, null)
                    showListener.onSkipped()
                }
            } else {
                val yandexAd = AppConfig.yandexInterstitialAd
                if (yandexAd != null && AppConfig.interstitialEnabled) {
                    yandexAd.setAdEventListener(YandexInterstitialListener(activity, showListener, adUnitId, useYandex))
                    yandexAd.show(activity)
                } else {
                    logAdEvent(activity.getString(R.string.Yandex_interstitial_request))
                    InterstitialAdManager.requestYandex(activity, adUnitId, useYandex)
                    showListener.onSkipped()
                }
            }
        }

    }
}
