/*
 * Shows a summary of a finished VPN session: uptime, server IP and data usage, with options to
 * close the screen or reconnect. onCreate builds the binding and fills the header views from
 * intent extras. It also passes a three-row list to the view model, whose uiState observer later
 * triggers building of the grid adapter. The uptime comes from the intent unless a positive value
 * is stored under last_session_duration_ms in the TurboVPN preferences; that key is read again 250
 * ms later and reset to 0 in onDestroy. Remote Config decides which native ad layout is requested.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.appLevel.extensions.loadFlagImage
import com.garvira.vpn.proxy.appLevel.extensions.loadNativeAdDefaults
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ActivityConnectionReportBinding
import com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel
import com.garvira.vpn.proxy.presentation.connectionReport.adapters.ConnectionReportAdapter
import com.garvira.vpn.proxy.presentation.connectionReport.models.ConnectionReportModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectionReportActivity : Hilt_ConnectionReportActivity() {

    /**
     * Stays null until setupRecyclerview runs with a non-null list, so every use goes through a
     * safe call.
     */
    private var connectionReportAdapter: ConnectionReportAdapter? = null
    private val connectionReportViewModel: ConnectionReportViewModel by viewModels()
    /**
     * Lazy so that inflation through layoutInflater happens on first access in onCreate, not at
     * construction, and every helper then shares the same binding.
     */
    val binding by lazy {
        createBinding()
    }

    fun createBinding() = ActivityConnectionReportBinding.inflate(layoutInflater)

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var isLargeNative = true
    private var shouldShowPremiumBanner = true
    /**
     * Only the banner flag has a default here; large_native_config_key has none, so Remote Config
     * returns false for it unless the fetched config sets it.
     */
    val defaults: Map<String, Any> = mapOf(
        "should_show_premium_banner" to true
    )

    /**
     * Runs after setUpAppBar in onCreate, so imgCross is given a handler a second time, with index
     * 0, and this is the later assignment.
     */
    private fun clickListener() = with(binding){
        imgCross.setClickListener(ConnectionReportClickHandler(this@ConnectionReportActivity, 0)::invoke)
        btnReconnect.setClickListener(ConnectionReportClickHandler(this@ConnectionReportActivity, 1)::invoke)
    }
    private fun setUpAppBar() = with(binding) {
        tvTitle.text = getString(R.string.turbo)
        imgCross.setClickListener(ConnectionReportClickHandler(this@ConnectionReportActivity, 3)::invoke)
    }
    /**
     * The observer uses this activity as lifecycle owner; LiveData delivers only while the
     * activity is at least started, so the adapter is not built during onCreate itself.
     */
    private fun setObservers() = with(connectionReportViewModel) {
        // For list of report
        uiState.observe(this@ConnectionReportActivity, ConnectionReportClickHandler(this@ConnectionReportActivity, 2)::invoke)
    }
    private fun fetchKeys() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig?.setDefaultsAsync(defaults)

        // The ad is requested only when the fetch succeeds, the device is online and the user is
        // not premium; a failed fetch means no load call is made here.
        mFirebaseRemoteConfig?.fetchAndActivate()?.addOnCompleteListener{
            if (it.isSuccessful) {
                isLargeNative = mFirebaseRemoteConfig!!.getBoolean("large_native_config_key")
                shouldShowPremiumBanner = mFirebaseRemoteConfig?.getBoolean("should_show_premium_banner") ?: true

                if (AppPreferences.isNetworkConnected(this) && !AppPreferences.isPremium(this)) {
                    if (isLargeNative) {
                        loadNativeAdDefaults(
                            binding.connectionReportNativeAd,
                            "native large",
                            adConfigManager = AdConfigManager.DISCONNECT_NATIVE
                        )
                    } else {
                        loadNativeAdDefaults(
                            binding.connectionReportNativeAd,
                            adConfigManager = AdConfigManager.DISCONNECT_NATIVE
                        )
                    }
                }
            }
        }
    }
    private fun setValues() = with(binding){
        val intent = intent
        val groupName = intent.getStringExtra("name")

        // Missing extras fall back to 0, which formatDuration and formatBytes receive unchanged.
        val longDataUsage = intent.getLongExtra("longDataUsage", 0L)
        val offsetCountDown =
            intent.getLongExtra("offsetCountDown", 0L)
        var durationMillis =
            intent.getLongExtra("connection_duration", 0L)
        val groupForReport = intent.getStringExtra("group")
        val serverIp = intent.getStringExtra("server_ip")
        val countryFlag = intent.getStringExtra("country_flag")

        tvGroupName.text = groupForReport
        ivIcon.loadFlagImage(countryFlag, this@ConnectionReportActivity)

        val application = connectionReportViewModel.application
        val reportList = arrayListOf<ConnectionReportModel>().apply {
            add(ConnectionReportModel(application.getString(R.string.uptime), formatDuration(durationMillis)))
            add(ConnectionReportModel(application.getString(R.string.ip_address), serverIp ?: ""))
            val bytes = connectionReportViewModel.formatBytes(longDataUsage)
            // The first two elements returned by formatBytes are joined with a space, the same
            // text that is built again for tvDataUsage below.
            add(ConnectionReportModel(application.getString(R.string.data_usage), "${bytes[0]} ${bytes[1]}"))
        }
        connectionReportViewModel.setReportList(reportList)

        // A saved session duration, when present, replaces the one from the intent
        val savedDuration = getSharedPreferences("TurboVPN", MODE_PRIVATE)
            .getLong("last_session_duration_ms", 0L)
            .coerceAtLeast(0L)
        // Example: an intent duration of 90000 ms and a stored 120000 ms gives 120000; a stored 0
        // or negative value keeps 90000.
        if (savedDuration > 0L) {
            durationMillis = savedDuration
        }

        tvUptime.text = formatDuration(durationMillis)
        // On a fresh start the adapter does not exist yet, because the observer is only registered
        // below, so this block is skipped then.
        connectionReportAdapter?.apply {
            reportItems[0].report = formatDuration(durationMillis)
            notifyItemChanged(0)
        }
        tvIp.text = serverIp
        tvDataUsage.text = "${connectionReportViewModel.formatBytes(longDataUsage)[0]} ${connectionReportViewModel.formatBytes(longDataUsage)[1]}"


        setObservers()

        btnReconnect.setVisible()
        htv.text = getString(R.string.try_again)
        htv.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this@ConnectionReportActivity, R.color.green_success)))
        // Re-read the saved session duration after a short delay and update the UI if it changed.
        lifecycleScope.launch {
            // By the time the delay ends, the observer may have built the adapter, so the first
            // list row can be updated here as well.
            delay(250)
            val refreshed = getSharedPreferences("TurboVPN", MODE_PRIVATE)
                .getLong("last_session_duration_ms", 0L).coerceAtLeast(0L)
            // Compares against the duration already shown: with 120000 shown and 125000 now
            // stored, both views switch to 125000, while a stored 0 leaves them unchanged.
            if (refreshed > 0L && refreshed != durationMillis) {
                val formatted = formatDuration(refreshed)
                tvUptime.text = formatted
                connectionReportAdapter?.apply {
                    reportItems[0].report = formatted
                    notifyItemChanged(0)
                }
            }
        }
    }
    /**
     * A null list leaves the adapter null and the RecyclerView empty; a non-null list requires a
     * saved language because of the !! on it.
     */
    private fun setupRecyclerview(connectionReportList: ArrayList<ConnectionReportModel>?)= with(binding) {
        val language = AppPreferences.getSavedLanguage(this@ConnectionReportActivity)
        connectionReportAdapter = connectionReportList?.let {
            ConnectionReportAdapter(it, this@ConnectionReportActivity, language!!)
        }
        // Three columns, matching the three report rows that setValues produces.
        recyclerView.layoutManager = GridLayoutManager(this@ConnectionReportActivity, 3)
        // With no item animator, notifyItemChanged(0) redraws the uptime row without a change
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = connectionReportAdapter
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super, so leaving this screen through this override, including from
        // onSecondaryViewClick, flags auto-connect.
        Constants.isAutoConnect = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this)
        setContentView(binding.root)
        
        // Reset the boost-up shown flag
        AppPreferences.setBoostUpShown(this, false)
        
        setUpAppBar()
        setValues()
        clickListener()
        // Runs last, so its asynchronous completion callback finds binding already inflated and
        // attached.
        fetchKeys()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores 0 unless the activity is being recreated, so the next report uses the intent's
        // duration unless something stores a new one.
        val savedTime = 0L
        if (!isChangingConfigurations) {
            getSharedPreferences("TurboVPN", MODE_PRIVATE).edit()
                .putLong("last_session_duration_ms", savedTime.coerceAtLeast(0L))
                .apply()
        }
        // Logs the value 0 even when the write was skipped for a configuration change.
        Log.d("TIMER_ANALYTICS", "AppPreferences.setLastSessionDuration() - set: ${savedTime}ms")
    }

    companion object {
        /**
         * Sets the auto-connect flag itself before going back through the dispatcher.
         */
        @JvmStatic
        fun onPrimaryViewClick(activity: ConnectionReportActivity, view: View): Any = with(activity) {
            Constants.isAutoConnect = true
            onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Marks the server as disconnected with this screen as the reconnect source, then calls
         * the overridden onBackPressed, which also sets isAutoConnect.
         */
        @JvmStatic
        fun onSecondaryViewClick(activity: ConnectionReportActivity, view: View): Any = with(activity) {
            Constants.reconnectSource = "connection_report"
            Constants.serverDisconnected = true
            onBackPressed()
        }

        /**
         * Rebuilds the adapter from each list the view model emits; the result is Unit returned as
         * Any.
         */
        @JvmStatic
        fun onReportListChanged(activity: ConnectionReportActivity, list: ArrayList<ConnectionReportModel>?): Any =
            activity.setupRecyclerview(list)

        /**
         * Goes back without changing any Constants flag.
         */
        @JvmStatic
        fun onTertiaryViewClick(activity: ConnectionReportActivity, view: View): Any =
            activity.onBackPressedDispatcher.onBackPressed()
    }

}
