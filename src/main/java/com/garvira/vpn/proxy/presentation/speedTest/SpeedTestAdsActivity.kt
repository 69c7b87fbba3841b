/*
 * Runs a network speed test on this screen: it picks the nearest speed-test server, measures
 * download and then upload, and pings a host on its own thread, showing each figure on a
 * speedometer and in result rows. Control runs from SelectServer to TestDownload, which starts the
 * downloader; when the download finishes, a ResultTimeoutRunnable is posted that starts the
 * uploader, and when the upload finishes a kind-3 UpdateUI resets the gauge and later restores the
 * idle button. Every tester listener captures the run id it was built with, and currentRunId
 * together with isTestCompleted make callbacks from an older or already finished run return
 * without effect. The cancel paths (start button while testing, the exit dialog, the restart
 * button, the internet dialog, onStop and onDestroy) clear flags, put placeholder text back in the
 * result rows, remove the pending upload start and detach the tester listeners. Remote config
 * values and a small native ad are loaded alongside the test.
 */
package com.garvira.vpn.proxy.presentation.speedTest

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.dismissBottomSheetByTag
import com.garvira.vpn.proxy.appLevel.extensions.loadNativeAd
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.ClickUtils
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.databinding.ActivitySpeedTestAdsBinding
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment
import com.garvira.vpn.proxy.presentation.speedTest.delegate.SpeedTestDelegate
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.core.App
import java.text.DecimalFormat
import javax.inject.Inject
import pk.dradenor.speedtest.Ping
import pk.dradenor.speedtest.Servers
import pk.dradenor.speedtest.TestDownloader
import pk.dradenor.speedtest.TestUploader
import pk.dradenor.speedtest.models.STServer
import pk.dradenor.speedtest.models.ServersResponse

/**
 * Hilt fills speedTestDelegate during super.onCreate, so nothing in onCreate may use the delegate
 * before that call returns.
 */
@AndroidEntryPoint
class SpeedTestAdsActivity : Hilt_SpeedTestAdsActivity() {
    /**
     * Server used by the next download; null means a new SelectServer pass must choose one, and
     * the start button checks this to decide between reusing it and fetching the list again.
     */
    private var server: STServer? = null
    /**
     * URLs of servers whose download finished below 0.5 Mbps; SelectServer skips them when picking
     * the nearest, and every cancel or restart path empties the list so each new session starts
     * over.
     */
    private val blackListed = ArrayList<String>()

    /**
     * Per-run tally of progress callbacks; TestDownload creates one for download and one for
     * upload, and the listeners only increment count.
     */
    class AverageCalculator {
        var count: Int = 0
    }

    /**
     * Slow-server retries in the current session: after the third slow download it reaches 3, and
     * the next SelectServer call gives up with a toast instead of fetching again; it is reset by a
     * finished upload and by every cancel path.
     */
    private var testRetries = 0

    /**
     * Set from the tester callbacks; while either is true, the start button cancels the test and
     * back opens the exit dialog instead of leaving.
     */
    internal var isUploading = false
    internal var isDownloading = false
    private lateinit var speedometer: PointerSpeedometer
    private lateinit var back_btn: ImageView
    private lateinit var testspeed: TextView
    /**
     * Animates from the last shown reading to the new one over 1000 ms; each frame is forwarded to
     * onSpeedAnimatorUpdate.
     */
    private var speedAn: ValueAnimator? = null
    /**
     * Local App instance; the shared flags used here (isTestStop, connection_status, downloadltxt,
     * uploadtxt) are read and written through the App class itself.
     */
    private lateinit var app: App

    @Inject
    lateinit var speedTestDelegate: SpeedTestDelegate

    /**
     * Last reading shown on the gauge, used as the start value of the next animation; resetGauge
     * puts it back to 0 so a new run animates up from zero.
     */
    private var prev = 0f
    private var testDownloader: TestDownloader? = null
    /**
     * True after a download reading and false after an upload reading, as set in UpdateUI.
     */
    private var testType = true
    private var testUploader: TestUploader? = null
    /**
     * Seconds each tester runs; onCreate halves it with truncation when App.connection_status is
     * 2, so 7 becomes 3 (7 × 0.5 = 3.5, truncated to 3).
     */
    private var TEST_TIMEOUT = 7
    /**
     * Remote config value with default 0, read only after a successful fetch and logged in
     * showTestFinishedState.
     */
    private var inter_speed_count_config: Long = 0
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Gates the restart and ad block in showTestFinishedState; it is cleared just before that
     * method opens the internet dialog and set back to true by the cancel paths and by the exit
     * dialog's dismiss.
     */
    private var isRunning = true
    /**
     * Remote config value with default true, replaced only when the fetch succeeds.
     */
    private var shouldShowProBanner: Boolean = true
    private var counter = 0L
    private var currentTime = System.currentTimeMillis()
    private lateinit var scrollView: ScrollView

    // 1. storage for run id and test state
    private var currentRunId: Long = 0L
    /**
     * Guards SelectServer against a second overlapping server fetch; set before the fetch and
     * cleared in both fetch callbacks and in the retry-limit branch.
     */
    private var isSelectingServer: Boolean = false

    // 2. cancellable delayed upload runnable
    private var delayedUploadRunnable: Runnable? = null
    /**
     * Holds the pending upload start across onStop so that onResume can post it again; null when
     * nothing was pending.
     */
    private var pausedUploadRunnable: Runnable? = null

    // 3. flag to indicate last result completed (prevents race)
    private var isTestCompleted: Boolean = false
    /**
     * Main-thread handler for UI updates and the 300 ms upload start; onDestroy sets it to null,
     * after which every post through ?. is skipped.
     */
    private var uiHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Carries only the 2000 ms delay before showTestFinishedState; onStop drops its queue and
     * onDestroy sets it to null.
     */
    private var delayedHandler: Handler? = Handler(Looper.getMainLooper())
    private lateinit var activitySpeedTestAdsBinding: ActivitySpeedTestAdsBinding

    // ==================== LIFECYCLE ==================== //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved language is applied before the layout is inflated, so the strings read below
        // come out in that language.
        AppPreferences.applySavedLanguage(this)

        activitySpeedTestAdsBinding =
            ActivitySpeedTestAdsBinding.inflate(layoutInflater)
        setContentView(activitySpeedTestAdsBinding.root)
        activitySpeedTestAdsBinding.toolbarLayout.toolbarTitle.setText(getString(R.string.Speed_Test))

        AppPreferences.hideOpenAd(this)
        app = App()

        FirebaseEventsManager.logEvent(this, "speed_test_shown","speed_test_shown")
        // fetchKeys loads the native ad into the binding's resultNative view, so it has to run
        // after the binding is inflated and set.
        fetchKeys()
        speedometer = activitySpeedTestAdsBinding.speedometer
        back_btn = activitySpeedTestAdsBinding.toolbarLayout.navIcon
        scrollView = activitySpeedTestAdsBinding.scroll
        testspeed = activitySpeedTestAdsBinding.speedtest
        // speedometer animator
        speedAn = ValueAnimator()
        speedAn!!.setDuration(1000)
        // With a halved timeout both testers get the shorter duration, because TestDownload copies
        // TEST_TIMEOUT into each tester when it is created.
        if (App.connection_status == 2) TEST_TIMEOUT =
            (TEST_TIMEOUT * .5).toInt()
        speedAn!!.addUpdateListener { animation: ValueAnimator? ->
            onSpeedAnimatorUpdate(
                animation!!
            )
        }

        // initial UI state
        if (!AppPreferences.isNetworkConnected(this)) {
            AppPreferences.showToast(this, getString(R.string.no_network))
        }
        server = null
        // The result rows start with "-/-" placeholders until the first readings arrive.
        speedTestDelegate.showResults(
            this,
            activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
            R.drawable.ic_speed_down,
            getString(R.string.Download_Test),
            "-/- " + getString(R.string.Mbs_speed_test),
            ContextCompat.getColor(this, R.color.success_color)
        )
        speedTestDelegate.showResults(
            this,
            activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
            R.drawable.ic_upload,
            getString(R.string.Upload_Test),
            "-/- " + getString(R.string.Mbs_speed_test),
            ContextCompat.getColor(this, R.color.purple)
        )

        // Cleared so that a run which finishes normally gets the completed toast in
        // showTestFinishedState.
        App.isTestStop = false
        // The button stays disabled and inactive while a server is chosen; the first download
        // reading (kind 1) enables it again, relabelled for the running test.
        activitySpeedTestAdsBinding.btnStartTest.setText(getString(R.string.Select_Best_Server))
        activitySpeedTestAdsBinding.btnStartTest.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.test_button_inactive
                )
            )
        )
        activitySpeedTestAdsBinding.btnStartTest.isEnabled = false

        // Selection starts at once, and a successful selection goes straight into the download
        // without a tap.
        SelectServer()

        back_btn.setOnClickListener {
            this.onBackPressed()
        }
        // The same button cancels while a tester is active; otherwise it runs the test on the
        // known server, or starts a new selection when none is set.
        activitySpeedTestAdsBinding.btnStartTest.setOnClickListener {
            if (isUploading || isDownloading) {
                // stop/cancel everything
                isUploading = false
                isDownloading = false
                // Marking the run completed makes later progress callbacks of this run return
                // early and makes ResultTimeoutRunnable skip starting the upload, since
                // currentRunId itself is not changed here.
                isTestCompleted = true
                isRunning = true
                resetGauge()
                activitySpeedTestAdsBinding.btnStartTest.setText(getString(R.string.Start_Speed_Test))
                activitySpeedTestAdsBinding.btnStartTest.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.test_button_active
                        )
                    )
                )
                activitySpeedTestAdsBinding.btnStartTest.isEnabled = true
                FirebaseEventsManager.logEvent(
                    this,
                    "speed_test_canceled",
                    "speed_test_canceled"
                )
                // Stop tests and clear pending callbacks
                App.isTestStop = true
                // clear runtime test list & reset UI
                blackListed.clear()
                speedTestDelegate.showResults(
                    this,
                    activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
                    R.drawable.ic_speed_down,
                    getString(R.string.Download_Test),
                    "-/- " + getString(R.string.Mbs_speed_test),
                    ContextCompat.getColor(
                        this@SpeedTestAdsActivity,
                        R.color.success_color
                    )
                )

                speedTestDelegate.showResults(
                    this,
                    activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
                    R.drawable.ic_upload,
                    getString(R.string.Upload_Test),
                    "-/- " + getString(R.string.Mbs_speed_test),
                    ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.purple)
                )

                speedTestDelegate.showResults(
                    this,
                    activitySpeedTestAdsBinding.layoutSpeedTest.resultPing,
                    R.drawable.ic_baseline_wifi_24,
                    getString(R.string.IP_Address),
                    "-/- ms",
                    ContextCompat.getColor(
                        this@SpeedTestAdsActivity,
                        R.color.test_button_inactive
                    )
                )
                // The next selection gets the full retry budget again.
                testRetries = 0

                // cancel delayed upload runnable (important)
                cancelDelayedUpload()

                // After this the detached testers no longer call into this screen, so their late
                // callbacks cannot change the UI.
                detachTestRuns()
                activitySpeedTestAdsBinding.resultNative.lytAds.setVisibility(View.VISIBLE)
                activitySpeedTestAdsBinding.bannerAds.proLayout.setVisibility(View.VISIBLE)

                speedTestDelegate.reset()
                dismissBottomSheetByTag(this, "open_disconnect_dialog_tag")
                // A kind-3 update carries the current run id and is not blocked by
                // isTestCompleted, so it resets the gauge and shows the idle state 2000 ms later;
                // App.isTestStop being true suppresses the completed toast.
                UpdateUI(0F, 3)

            } else {
                // Reusing a known server skips the fetch; TestDownload still creates a new run id,
                // so callbacks of earlier runs are ignored.
                if (server != null) {
                    if (AppPreferences.isNetworkConnected(this)) {
                        TestDownload(server!!)
                        // Starting a ping also resets the upload row and refreshes the ping row.
                        startPing("www.google.com")
                    } else {
                        openInternetDialog()
                    }
                } else {
                    if (AppPreferences.isNetworkConnected(this)) {
                        activitySpeedTestAdsBinding.btnStartTest.setText(R.string.Select_Best_Server)
                        activitySpeedTestAdsBinding.btnStartTest.setBackgroundTintList(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this,
                                    R.color.test_button_inactive
                                )
                            )
                        )
                        activitySpeedTestAdsBinding.btnStartTest.isEnabled = false
                        SelectServer()
                        startPing("www.google.com")
                    } else {
                        openInternetDialog()
                    }
                }
            }
        }
        // This view works only as a restart button: taps go through only when its text equals
        // button_Restart, which showTestFinishedState sets after a run.
        testspeed.setOnClickListener {
            FirebaseEventsManager.logEvent(this, "speed_testing_started","speed_testing_started")
            if (!ClickUtils.allowClick()) {
                return@setOnClickListener
            }
            if (!testspeed.text.equals(getString(R.string.button_Restart))) {
                return@setOnClickListener
            }

            if (!AppPreferences.isNetworkConnected(this)) {
                AppPreferences.showToast(this, getString(R.string.no_network))
                return@setOnClickListener
            }
            // The stop flag stays true while everything is torn down and is cleared just before
            // the new selection, so the coming run can end with the completed toast.
            App.isTestStop = true
            blackListed.clear()
            server = null
            testRetries = 0

            // cancel any delayed upload scheduled from last result
            cancelDelayedUpload()

            detachTestRuns()
            server = null
            speedTestDelegate.showResults(
                this,
                activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
                R.drawable.ic_speed_down,
                getString(R.string.Download_Test),
                "-/- " + getString(R.string.Mbs_speed_test),
                ContextCompat.getColor(this, R.color.success_color)
            )
            speedTestDelegate.showResults(
                this,
                activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
                R.drawable.ic_upload,
                getString(R.string.Upload_Test),
                "-/- " + getString(R.string.Mbs_speed_test),
                ContextCompat.getColor(this, R.color.purple)
            )

            App.isTestStop = false
            SelectServer()
        }

        // Ping host on start
        startPing("www.google.com")
    }

    // ==================== INIT & FIREBASE ==================== //

    private fun fetchKeys() {
        // These defaults apply until a fetch succeeds; the two fields below are assigned only in
        // the success branch, so a failed fetch leaves them at their initial values.
        val defaults: MutableMap<String, Any> = HashMap()
        defaults["speed_inter_count"] = 0
        defaults["should_show_premium_banner"] =
            true
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With a 3600-second minimum fetch interval, fetches within an hour of the last one are
        // served from cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig!!.setDefaultsAsync(defaults)
        // The fetch completes asynchronously, so the fields can still hold their initial values
        // while a test is already running.
        mFirebaseRemoteConfig!!.fetchAndActivate()
            .addOnCompleteListener { task: Task<Boolean> ->
                if (task.isSuccessful) {
                    inter_speed_count_config = mFirebaseRemoteConfig!!.getLong("speed_inter_count")
                    shouldShowProBanner = mFirebaseRemoteConfig!!.getBoolean("should_show_premium_banner")
                }
            }
        // Premium users get no native ad in the result area.
        if (!AppPreferences.isPremium(this)) {
            val adsContainer = activitySpeedTestAdsBinding.resultNative
            loadNativeAd(
                adsContainer,
                "native small",
                Constants.showNativeAds,
                null,
                AdConfigManager.SPEED_TEST_RESULT_NATIVE
            )
        }
    }


    // ==================== CORE LOGIC ==================== //
    @SuppressLint("SetTextI18n")
    private fun SelectServer() {
        // A call made while a fetch is already in flight is dropped, not queued.
        if (isSelectingServer) return

        // Example: after three slow downloads testRetries is 3, so this branch resets the session
        // state, shows a toast and sends a kind-3 update instead of fetching.
        if (testRetries > 2) {
            testRetries = 0
            server = null
            blackListed.clear()
            isSelectingServer = false
            // The toast comes first, then the kind-3 update resets the gauge and later restores
            // the idle button.
            UpdateUI("There was an issue in running the speed test, please try again later!")
            UpdateUI(0F, 3)
            return
        }

        isSelectingServer = true

        // Only the public server list is requested; the callbacks change the UI through UpdateUI,
        // which posts to the main looper.
        val servers = Servers()
        servers.type = "public"
        servers.fetch(object : Servers.ServerStatusListener {
            override fun onSuccess(response: ServersResponse) {
                isSelectingServer = false
                // An empty list ends the attempt with App.isTestStop set, so the final state shows
                // no completed toast.
                if (response.servers.size == 0) {
                    UpdateUI("Could not discover any servers for speed test!")
                    App.isTestStop = true
                    UpdateUI(0F, 3)
                    return
                }
                // nearest server that is not blacklisted
                var optimalserver: STServer? = null
                // Keeps the server with the smallest getDistance that is not blacklisted; with
                // distances 12, 5, 5 the first 5 wins, because the comparison is strict.
                for (srv in response.servers) {
                    if (blackListed.contains(srv.url)) continue
                    if (optimalserver == null || srv.getDistance() < optimalserver.getDistance()) {
                        optimalserver = srv
                    }
                }
                // every discovered server is blacklisted
                if (optimalserver == null) {
                    UpdateUI("Could not discover any servers for speed test!")
                    App.isTestStop = true
                    UpdateUI(0F, 3)
                    return
                }
                // An already set server is replaced only by a strictly nearer one; the callers
                // shown here clear server before selecting, so normally the first branch is taken.
                if (server == null) {
                    server = optimalserver
                } else if (server!!.getDistance() > optimalserver.getDistance()) {
                    server = optimalserver
                }
                // The download starts as soon as a server is chosen.
                TestDownload(server!!)
            }

            override fun onError() {
                isSelectingServer = false
                UpdateUI("Could not fetch servers list for speedtest!")
                App.isTestStop = true
                UpdateUI(0F, 3)
            }
        })
    }

    private fun TestDownload(server: STServer) {
        // A new run id makes every listener from a previous run ignore its callbacks, and it also
        // clears isTestCompleted for this run.
        val runId = generateNewRunId()
        val downloadCounter = AverageCalculator()
        val uploadCounter = AverageCalculator()

        // Initialize TestUploader once per run
        val baseUrl = server.getUrl()
        // Each listener checks its captured runId against currentRunId, so only the latest run can
        // change shared state.
        val uploadListener: TestUploader.TestUploadListener = object : TestUploader.TestUploadListener {
            override fun onProgress(mbps: Double) {
                if (runId != currentRunId) return // ignore stale callback
                // Progress arriving after the final result would otherwise move the gauge again.
                if (isTestCompleted) return // ignore progress updates after final result
                isUploading = true
                uploadCounter.count++
                UpdateUI(mbps.toFloat(), 2, runId)
            }

            // The final upload figure ends the run: the kind-3 update resets the gauge and
            // schedules the idle state, and App.isTestStop false lets that state show the
            // completed toast.
            override fun onFinish(mbps: Double) {
                if (runId != currentRunId) return
                isUploading = false
                isTestCompleted = true
                // Now results are final. Cancel any delayed upload that may still be pending
                cancelDelayedUpload()
                // Show final results
                UpdateUI(mbps.toFloat(), 3, runId)
                testRetries = 0
                App.isTestStop = false

            }

            // An upload error ends the run like a cancel: App.isTestStop true suppresses the
            // completed toast, and the kind-3 update restores the idle UI.
            override fun onError() {
                if (runId != currentRunId) return
                isUploading = false
                isTestCompleted = true
                App.isTestStop = true
                cancelDelayedUpload()
                UpdateUI(0F, 3, runId)
            }

            // Marks uploading as soon as the uploader reports its start, before any progress
            // arrives.
            override fun onStart() {
                if (runId != currentRunId) return
                isUploading = true
            }
        }

        // The uploader is prepared here but not started; ResultTimeoutRunnable starts it after the
        // download has finished.
        val uploader = TestUploader()
        uploader.durationSeconds = TEST_TIMEOUT
        uploader.listener = uploadListener
        uploader.url = baseUrl
        uploader.connections = 4
        // Kept in the field so ResultTimeoutRunnable can start it and the cancel paths can detach
        // it.
        testUploader = uploader // keep reference

        // Initialize TestDownloader
        val downloadUrl = server.getUrl().replace("upload.php", "")
        val downloadListener = object : TestDownloader.TestDownloadListener {
            override fun onProgress(mbps: Double) {
                if (runId != currentRunId) return
                if (isTestCompleted) return // if final already seen, ignore extra progress
                isDownloading = true
                downloadCounter.count++
                UpdateUI(mbps.toFloat(), 1, runId)
            }

            // The downloader's final figure decides whether the run continues to upload or moves
            // to another server.
            override fun onFinish(mbps: Double) {
                if (runId != currentRunId) return
                isDownloading = false
                isUploading = true
                // Example: a final 0.3 Mbps blacklists the server URL, raises testRetries to 1 and
                // starts a new selection; 0.5 Mbps or more goes on to upload.
                if (mbps < 0.5) {
                    // blacklist and retry
                    blackListed.add(this@SpeedTestAdsActivity.server!!.getUrl())
                    isUploading = false
                    testRetries++
                    this@SpeedTestAdsActivity.server = null
                    SelectServer()
                    App.isTestStop = true
                    return
                }
                // Schedule upload start after a short delay (non-blocking)
                UpdateUI(0F, 2, runId)
                // The runnable carries this run's id and is stored so the cancel paths and onStop
                // can remove it before it fires, 300 ms from now.
                delayedUploadRunnable = ResultTimeoutRunnable(runId)
                uiHandler?.postDelayed(delayedUploadRunnable!!, 300)
            }

            // A download error shows the message as a toast and marks the run completed, so
            // further progress callbacks are ignored.
            override fun onError(message: String) {
                if (runId != currentRunId) return
                isDownloading = false
                isTestCompleted = true
                UpdateUI(message)
                App.isTestStop = true
            }

            override fun onStart() {
                if (runId != currentRunId) return
                isDownloading = true
            }
        }

        // Unlike the uploader, the downloader is started immediately.
        val dl = TestDownloader()
        dl.durationSeconds = TEST_TIMEOUT
        dl.listener = downloadListener
        dl.baseUrl = downloadUrl
        dl.connections = 4
        testDownloader = dl
        dl.start()
    }

    // ==================== UI UPDATES ==================== //

    private fun UpdateUI(f: Float, i: Int) {
        // Uses the current run id, so the first check in the three-argument overload passes at the
        // time of the call.
        UpdateUI(f, i, currentRunId)
    }

    /**
     * Kinds: 1 is a download reading, 2 an upload reading, 3 the end of a run. The run id is
     * checked both when called and again when the runnable runs on the main thread, because a new
     * run can start in between; isTestCompleted blocks kinds 1 and 2 but never kind 3.
     */
    @SuppressLint("SetTextI18n")
    private fun UpdateUI(f: Float, i: Int, id: Long) {
        if (id != currentRunId) return
        try {
            val updater = Runnable {
                if (!isTestCompleted || i == 3) {
                    if (id == currentRunId) {
                        if (i == 1) {
                            activitySpeedTestAdsBinding.btnStartTest.setText(getString(R.string.Upload_Now))
                            activitySpeedTestAdsBinding.btnStartTest.setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.test_button_hover
                                    )
                                )
                            )
                            activitySpeedTestAdsBinding.btnStartTest.isEnabled = true
                            // The gauge needle moves over 2000 ms while speedAn animates from the
                            // previous reading to this one.
                            speedometer.speedTo(f, 2000)
                            testType = true
                            speedAn!!.setFloatValues(prev, f)
                            speedAn!!.start()
                            prev = f
                            // The restart control is hidden and disabled for the whole test and
                            // reappears only in showTestFinishedState.
                            testspeed.isEnabled = false
                            testspeed.visibility = View.GONE
                            testspeed.text = getString(R.string.Wait)
                            activitySpeedTestAdsBinding.tvTestStatus.text = getString(R.string.Downl)
                            speedTestDelegate.showResults(
                                this, activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
                                R.drawable.ic_speed_down,
                                getString(R.string.Download_Test),
                                f.toString() + " " + getString(R.string.Mbs_speed_test),
                                ContextCompat.getColor(
                                    this@SpeedTestAdsActivity,
                                    R.color.success_color
                                )
                            )
                            // The last download reading is kept as text, for example 12.5f becomes
                            // "12.5".
                            App.downloadltxt = f.toString() + ""
                        } else if (i == 2) {
                            activitySpeedTestAdsBinding.btnStartTest.setText(getString(R.string.Upload_Now))
                            activitySpeedTestAdsBinding.btnStartTest.setBackgroundTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.test_button_hover
                                    )
                                )
                            )
                            activitySpeedTestAdsBinding.btnStartTest.isEnabled = true
                            speedometer.speedTo(f, 2000)
                            // Same steps as kind 1, but for the upload row and status.
                            testType = false
                            speedAn!!.setFloatValues(prev, f)
                            speedAn!!.start()
                            prev = f
                            testspeed.isEnabled = false
                            testspeed.visibility = View.GONE
                            testspeed.text = getString(R.string.Run)
                            activitySpeedTestAdsBinding.tvTestStatus.text = getString(R.string.Run)
                            speedTestDelegate.showResults(
                                this, activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
                                R.drawable.ic_upload,
                                getString(R.string.Upload_Test),
                                f.toString() + " " + getString(R.string.Mbs_speed_test),
                                ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.purple)
                            )
                            App.uploadtxt = f.toString() + ""
                        } else if (i == 3) {

                            // The gauge is reset at once, while the idle state follows 2000 ms
                            // later; if onStop clears delayedHandler within that time, the idle
                            // state is not shown by this post.
                            resetGauge()

                            delayedHandler?.postDelayed(
                                { showTestFinishedState() },
                                2000
                            )
                        }
                    }
                }
            }
            // After onDestroy uiHandler is null, so nothing is posted.
            uiHandler?.post(updater)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows the message as a short toast; any exception from showing it is swallowed.
     */
    private fun UpdateUI(s: String?) {
        try {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
        }
    }

    // generate a new run id and mark current test as not completed
    private fun generateNewRunId(): Long {
        // Example: the first run gets id 1 and the next gets 2, which turns every listener holding
        // 1 into a no-op.
        currentRunId++
        isTestCompleted = false
        return currentRunId
    }

    // Stops the running download and upload and detaches them from this screen; the references are
    // kept for the next run.
    private fun detachTestRuns() {
        // cancelled is set on the TestDownloader and TestUploader classes themselves, not on these
        // instances; the instances stay referenced so a later run can replace them.
        if (testDownloader != null) {
            TestDownloader.cancelled = true
            testDownloader!!.listener = null
        }
        if (testUploader != null) {
            TestUploader.cancelled = true
            testUploader!!.listener = null
        }
    }

// cancel delayed upload runnable (used at end to avoid race)
private fun cancelDelayedUpload() {
    // The reference is cleared even when uiHandler is already null, so onStop then saves nothing
    // for onResume.
    if (delayedUploadRunnable != null) {
        uiHandler?.removeCallbacks(delayedUploadRunnable!!)
        delayedUploadRunnable = null
    }
}

    // starts the upload phase of the given run, unless it is stale or finished
    internal inner class ResultTimeoutRunnable(
        private val runId: Long
    ) : Runnable {
        /**
         * Does nothing if a newer run has started or this run was completed or cancelled during
         * the 300 ms delay.
         */
        override fun run() {
            if (runId != currentRunId || isTestCompleted) return
            testUploader?.start()
        }
    }

    /**
     * While idle, back resets everything and leaves; while a tester is active, it opens the exit
     * dialog instead.
     */
    override fun onBackPressed() {
        // Set before the click check, so it happens even when allowClick rejects the tap.
        Constants.isNotificationsEnabled = true
        if (!ClickUtils.allowClick()) {
            return
        }
        if (!isUploading && !isDownloading) {
            isRunning = true
            FirebaseEventsManager.logEvent(this, "speed_test_canceled","speed_test_canceled")
            App.isTestStop = true
            resetGauge()
            blackListed.clear()
            speedTestDelegate.showResults(
                this,
                activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
                R.drawable.ic_speed_down,
                getString(R.string.Download_Test),
                "-/- " + getString(R.string.Mbs_speed_test),
                ContextCompat.getColor(this, R.color.success_color)
            )
            speedTestDelegate.showResults(
                this,
                activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
                R.drawable.ic_upload,
                getString(R.string.Download_Test),
                "-/- " + getString(R.string.Mbs_speed_test),
                ContextCompat.getColor(this, R.color.purple)
            )

            server = null
            testRetries = 0

            // cancel pending delayed upload to avoid leaks
            cancelDelayedUpload()

            // Unlike detachTestRuns, this path also drops the tester references, since the screen
            // is being left.
            if (testDownloader != null) {
                TestDownloader.cancelled = true
                testDownloader!!.listener = null
                testDownloader = null
            }
            if (testUploader != null) {
                TestUploader.cancelled = true
                testUploader!!.listener = null
                testUploader = null
            }

            speedTestDelegate.reset()
            super.onBackPressed()
        } else {
            openSpeedTestDialog()
        }
    }

    /**
     * The ads are hidden while the sheet is up. Confirm checks the network again: still offline
     * only shows a toast and keeps the sheet; online resets the session, starts a new selection
     * and closes the sheet.
     */
    private fun openInternetDialog() {
        activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.GONE
        activitySpeedTestAdsBinding.bannerAds.proLayout.visibility = View.GONE
        val title = getString(R.string.Internet_Not_Connected)
        val message = getString(R.string.Please_check_your_Connection)
        val color = ContextCompat.getColor(this, R.color.test_button_active)
        val callback = object : AppDialogCallback {
            override fun onConfirm() {
                if (!AppPreferences.isNetworkConnected(this@SpeedTestAdsActivity)) {
                    Toast.makeText(
                        this@SpeedTestAdsActivity,
                        getString(R.string.no_network),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    App.isTestStop = true
                    blackListed.clear()
                    server = null
                    testRetries = 0
                    detachTestRuns()
                    server = null
                    speedTestDelegate.showResults(
                        this@SpeedTestAdsActivity,
                        activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
                        R.drawable.ic_speed_down,
                        getString(R.string.Download_Test),
                        "-/- " + getString(R.string.Mbs_speed_test),
                        ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.success_color)
                    )

                    speedTestDelegate.showResults(
                        this@SpeedTestAdsActivity,
                        activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
                        R.drawable.ic_upload,
                        getString(R.string.Upload_Test),
                        "-/- " + getString(R.string.Mbs_speed_test),
                        ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.purple)
                    )


                    // The stop flag is cleared before the new selection so the coming run can end
                    // with the completed toast.
                    App.isTestStop = false
                    SelectServer()
                    activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.VISIBLE
                    activitySpeedTestAdsBinding.bannerAds.proLayout.visibility = View.VISIBLE
                    dismissBottomSheetByTag(this@SpeedTestAdsActivity, "internet_check")
                }
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
                activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.VISIBLE
                activitySpeedTestAdsBinding.bannerAds.proLayout.visibility = View.VISIBLE
                dismissBottomSheetByTag(this@SpeedTestAdsActivity, "internet_check")
            }
        }
        // The "internet_check" tag is what showTestFinishedState looks up to see whether this
        // sheet is already open.
        showBottomSheet(
            "internet_check",
            AppBottomSheetDialogFragment(
                "NO_INTERNET",
                R.drawable.ic_no_network,
                title,
                message,
                color,
                true,
                callback,
                false
            )
        )
    }

    /**
     * The exit sheet: confirm cancels the test fully and finishes the activity; dismiss only
     * brings back the ads and isRunning.
     */
    private fun openSpeedTestDialog() {
        activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.GONE
        activitySpeedTestAdsBinding.bannerAds.proLayout.visibility = View.GONE
        val title = getString(R.string.Warning)
        val message = getString(R.string.Speed_Test_not_completed)
        val color = ContextCompat.getColor(this, R.color.test_button_active)
        val callback = object : AppDialogCallback {
            @SuppressLint("SetTextI18n")
            override fun onConfirm() {
                isRunning = true
                FirebaseEventsManager.logEvent(this@SpeedTestAdsActivity, "speed_test_canceled","speed_test_canceled")
                App.isTestStop = true
                resetGauge()
                blackListed.clear()
                speedTestDelegate.showResults(
                    this@SpeedTestAdsActivity,
                    activitySpeedTestAdsBinding.layoutSpeedTest.resultDownload,
                    R.drawable.ic_speed_down,
                    getString(R.string.Download_Test),
                    "-/- " + getString(R.string.Mbs_speed_test),
                    ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.success_color)
                )
                speedTestDelegate.showResults(
                    this@SpeedTestAdsActivity,
                    activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
                    R.drawable.ic_upload,
                    getString(R.string.Download_Test),
                    "-/- " + getString(R.string.Mbs_speed_test),
                    ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.purple)
                )

                server = null
                testRetries = 0

                // cancel pending delayed upload runnable
                cancelDelayedUpload()

                detachTestRuns()
                activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.VISIBLE
                activitySpeedTestAdsBinding.bannerAds.proLayout.visibility = View.VISIBLE

                speedTestDelegate.reset()

                dismissBottomSheetByTag(this@SpeedTestAdsActivity, "open_disconnect_dialog_tag")
                Constants.isNotificationsEnabled = true
                finish()
            }

            override fun onCancel() {
            }

            override fun onDismiss() {
                isRunning = true
                activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.VISIBLE
                activitySpeedTestAdsBinding.bannerAds.proLayout.visibility = View.VISIBLE
                dismissBottomSheetByTag(this@SpeedTestAdsActivity, "open_disconnect_dialog_tag")
            }
        }
        // The same tag is dismissed by the start button's cancel path and by
        // showTestFinishedState.
        showBottomSheet(
            "open_disconnect_dialog_tag",
            AppBottomSheetDialogFragment(
                "EXIT_SPEED_TEST",
                R.drawable.ic_back_arrow_right,
                title,
                message,
                color,
                true,
                callback,
                false
            )
        )
    }

    /**
     * Cancels the animator, moves the needle to 0 with zero duration and clears prev; exceptions
     * from the speedometer are caught so a reset never interrupts the caller.
     */
    private fun resetGauge() {
        if (speedAn != null && speedAn!!.isRunning()) speedAn!!.cancel()
        try {
            speedometer.stop()
            speedometer.speedTo(0f, 0)
        } catch (e: Exception) {
            e.message.toString()
        }
        prev = 0f
        try {
            speedometer.withTremble = false
        } catch (ignored: Exception) {
        }
    }

    /**
     * The value "PRO_SCREEN_DEFAULT" opens SubscriptionActivity; any other value opens
     * SubscriptionFlavourTwoActivity.
     */
    private fun toSubscriptionScreen() {
        when (Constants.proScreenVariant) {
            "PRO_SCREEN_DEFAULT" -> {
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }

            else -> {
                startActivity(Intent(this, SubscriptionFlavourTwoActivity::class.java))
            }
        }
    }

    // ==================== HELPERS ==================== //

    // Restores the idle UI once a test run has finished
    private fun showTestFinishedState() {
        // Re-enables the start button in its idle label and colour, whatever way the run ended.
        activitySpeedTestAdsBinding.btnStartTest.setText(getString(R.string.Start_Speed_Test))
        activitySpeedTestAdsBinding.btnStartTest.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.test_button_active
                )
            )
        )
        activitySpeedTestAdsBinding.btnStartTest.isEnabled = true
        // The completed toast appears only when no stop or error path has set App.isTestStop.
        if (!App.isTestStop) {
            AppPreferences.showToast(this, getString(R.string.Speed_Test_Completed))
        }
        // The restart control and ad come back only while isRunning is true; the offline branch
        // clears it, so the next finished state skips this block.
        if (isRunning) {
            testspeed.setText(R.string.button_Restart)
            testspeed.visibility = View.VISIBLE
            activitySpeedTestAdsBinding.resultNative.lytAds.visibility = View.VISIBLE
            try {
                dismissBottomSheetByTag(this, "open_disconnect_dialog_tag")
                // Offline: an internet sheet that is already visible is dismissed; otherwise
                // isRunning is cleared and the sheet is opened.
                if (!AppPreferences.isNetworkConnected(this)) {
                    val fragment: Fragment? = supportFragmentManager.findFragmentByTag("internet_check")
                    if (fragment != null && fragment is BottomSheetDialogFragment && fragment.isVisible) {
                        dismissBottomSheetByTag(this, "internet_check")
                    } else {
                        isRunning = false
                        openInternetDialog()
                    }
                } else {
                    Log.d("STSUpss", "run:   || " + inter_speed_count_config)
                    // The restart control becomes tappable only when the network is up.
                    testspeed.isEnabled = true
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Removes the pending upload, detaches the testers and nulls both handlers, so callbacks
     * arriving later post nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelDelayedUpload()
        detachTestRuns()
        uiHandler = null
        delayedHandler = null
        speedTestDelegate.reset()
        AppPreferences.setInterAdShown(this, false)
    }

    override fun onResume() {
        super.onResume()
        // Reposts the upload start saved in onStop with the same 300 ms delay; the runnable still
        // checks its run id and isTestCompleted before starting the uploader.
        pausedUploadRunnable?.let {
            delayedUploadRunnable = it
            uiHandler?.postDelayed(it, 300)
        }
        pausedUploadRunnable = null
        AppPreferences.setInterAdShown(this, false)
    }


    /**
     * The pending upload runnable is saved before cancelDelayedUpload clears the field; reversing
     * these two lines would lose it. Both handlers then drop every queued update and the pending
     * idle-state post.
     */
    override fun onStop() {
        super.onStop()
        pausedUploadRunnable = delayedUploadRunnable
        cancelDelayedUpload()
        uiHandler?.removeCallbacksAndMessages(null)
        delayedHandler?.removeCallbacksAndMessages(null)
    }

    private fun onSpeedAnimatorUpdate(animation: ValueAnimator) {
        val df = DecimalFormat("#.##")
    }

    /**
     * Resets the upload and ping rows on the calling thread, then runs the ping on a new thread.
     */
    fun startPing(hostname: String) {
        speedTestDelegate.showResults(
            this, activitySpeedTestAdsBinding.layoutSpeedTest.resultUpload,
            R.drawable.ic_upload,
            getString(R.string.Upload_Test),
            "-/- " + getString(R.string.Mbs_speed_test),
            ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.purple)
        )

        speedTestDelegate.showResults(
            this, activitySpeedTestAdsBinding.layoutSpeedTest.resultPing,
            R.drawable.ic_baseline_wifi_24,
            getString(R.string.IP_Address),
            "-/- ms",
            ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.test_button_inactive)
        )
        Thread { runPing(hostname) }.start()

    }

    // Runs on a worker thread; results are posted back to the main thread
    private fun runPing(hostname: String) {
        // The system property "app.speedtest.ping.host", when set, replaces the hostname passed
        // in.
        val builder = Ping.Builder(System.getProperty("app.speedtest.ping.host", hostname))
        builder.listener = object : Ping.PingListener {
            override fun onAverage(i: Int) {
                Handler(Looper.getMainLooper()).post { }
            }

            // Each round-trip time is posted to the main thread and written to the ping row, for
            // example 23.4 shows as "23.4 ms".
            override fun onRtt(d: Double) {
                Handler(Looper.getMainLooper()).post {
                    speedTestDelegate.showResults(
                        this@SpeedTestAdsActivity,
                        activitySpeedTestAdsBinding.layoutSpeedTest.resultPing,
                        R.drawable.ic_baseline_wifi_24,
                        getString(R.string.IP_Address),
                        d.toString() + " ms",
                        ContextCompat.getColor(this@SpeedTestAdsActivity, R.color.test_button_inactive)
                    )
                }
            }

            override fun onError(s: String) {
            }
        }
        Ping(builder).start()
    }

    /**
     * Exposes the private member as a static method that takes the activity explicitly.
     */
    companion object {
        /** The speedometer's animation step, as the merged AnimatorUpdateDispatcher (kind 1) calls it. */
        @JvmStatic
        fun onSpeedAnimatorUpdate(activity: SpeedTestAdsActivity, animation: ValueAnimator) = activity.onSpeedAnimatorUpdate(animation)
    }
}
