/*
 * Runs the settings screen. It builds a sectioned list of rows and sends each row tap, keyed by
 * section type and position, to another screen, an outside link, an ad preload or a billing
 * refresh. It also runs a notification switch that keeps three things in step: the saved toggle
 * preference, the POST_NOTIFICATIONS runtime permission and the system notification setting. Two
 * activity-result launchers, a request counter kept in shared preferences and the isHandlingToggle
 * flag do this work, and the flag stops onResume from overwriting the switch while a permission or
 * settings round trip is still open. Before each jump to an outside screen, isFromPermission is
 * set so that the next onStart passes false to setAppOpenAdEnabled once. A 100 ms deferred task in
 * onCreate fetches remote config, loads subscription data and sets up the premium card.
 */
package com.garvira.vpn.proxy.presentation.settings

import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.isPremiumUser
import com.hm.admanagerx.setAppOpenAdEnabled
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.applyNavigationBarStyle
import com.garvira.vpn.proxy.appLevel.extensions.dismissBottomSheetByTag
import com.garvira.vpn.proxy.appLevel.extensions.dismissDialogByTag
import com.garvira.vpn.proxy.appLevel.extensions.dismissSafely
import com.garvira.vpn.proxy.appLevel.extensions.getNotificationSettingsIntent
import com.garvira.vpn.proxy.appLevel.extensions.getRemoteConfigBoolean
import com.garvira.vpn.proxy.appLevel.extensions.isNetworkConnected
import com.garvira.vpn.proxy.appLevel.extensions.isNotificationEnabled
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.appLevel.extensions.showDialog
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.ClickUtils
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.databinding.ActivitySettingBinding
import com.garvira.vpn.proxy.databinding.BottomSheetLayoutBinding
import com.garvira.vpn.proxy.databinding.BottomSheetNoSubscriptionBinding
import com.garvira.vpn.proxy.databinding.LayoutPremiumCardBinding
import com.garvira.vpn.proxy.databinding.LayoutRateUsBinding
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity
import com.garvira.vpn.proxy.presentation.FaQ.FaqHelpActivity
import com.garvira.vpn.proxy.presentation.Feedback.FeedbackMainActivity
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.LoadingDialogFragment
import com.garvira.vpn.proxy.presentation.dialog.PremiumOfferDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.PremiumOfferDialogFragment
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsDialogFragment
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity
import com.garvira.vpn.proxy.presentation.settings.adapters.SettingsAdapter
import com.garvira.vpn.proxy.presentation.settings.callback.SetOnSettingsItemClickListener
import com.garvira.vpn.proxy.presentation.settings.models.SettingsMainModel
import com.garvira.vpn.proxy.presentation.settings.models.SettingsModel
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel
import com.willy.ratingbar.BaseRatingBar
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point for this screen. It receives row taps through onItemCLicked and the premium
 * offer dialog's callbacks. Each of the three dialog callbacks (terms, privacy, cancel anytime)
 * only passes false to setAppOpenAdEnabled.
 */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity(), SetOnSettingsItemClickListener,
    PremiumOfferDialogCallback {
    /**
     * Inflated on first access, which happens at setContentView in onCreate. Every later use of
     * binding shares that one instance.
     */
    private val binding: ActivitySettingBinding by lazy { inflateBinding() }

    /**
     * Each call inflates a new binding. In this class only the lazy delegate above calls it, so
     * the screen keeps a single layout.
     */
    fun inflateBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)
    /**
     * Scoped to this activity through viewModels(). setObserver watches its billingStatus and
     * navigationEventLive, and the refund row drives its billing refresh.
     */
    val subscriptionViewModel: SubscriptionViewModel by viewModels()
    private var app: App? = null
    /**
     * Created once in onCreate with this activity as its callback. showPremiumOfferDialog reuses
     * that same instance and does not build a new one.
     */
    private var premiumOfferDialogFragment: PremiumOfferDialogFragment? = null
    /**
     * Set to true just before the screen starts an outside activity: VPN settings, notification
     * settings, a browser link or the store page. onStart reads it once and resets it.
     */
    private var isFromPermission: Boolean = false
    private lateinit var settingsAdapter: SettingsAdapter
    /**
     * Counts the runtime notification permission prompts made so far. onCreate loads it from
     * shared preferences, and requestNotificationPermission increments and persists it. Once it
     * reaches 2, no further prompts are launched.
     */
    private var notificationCounter: Int = 0
    /**
     * The notification switch row. It stays null below API 33 because getAppSettingsList creates
     * it only on API 33 and above. It is replaced each time the list is rebuilt, so it always
     * points at the most recently built row.
     */
    private var notificationSettingsModel: SettingsModel? = null
    /**
     * True from a switch tap until the outcome is settled: a permission result, a return from
     * settings, a dismissed sheet or an immediate case. While it is true,
     * refreshNotificationSwitchState does nothing.
     */
    private var isHandlingToggle: Boolean = false

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handleNotificationPermissionResult(isGranted)
    }

    /**
     * Handles the permission prompt result in three cases. If granted, the switch turns on. If
     * denied while the system still offers a rationale, the switch turns off. If denied with no
     * rationale, the settings sheet opens instead.
     */
    fun handleNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            AppPreferences.setNotificationToggleEnabled(this, true)
            notificationSettingsModel?.switchState = true
            updateNotificationSwitchState(true)
            // Clearing the flag lets the next onResume refresh the switch from the real permission
            // state again.
            isHandlingToggle = false
        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            AppPreferences.setNotificationToggleEnabled(this, false)
            notificationSettingsModel?.switchState = false
            updateNotificationSwitchState(false)
            isHandlingToggle = false
        } else {
            // isHandlingToggle stays true here. It is cleared later by the sheet's onDismiss or by
            // checkNotificationPermissionAfterSettings after a return from settings.
            showOpenSettingDialog()
        }
    }

    /**
     * Opens the system notification settings. The result code is ignored; on return the switch
     * state is worked out again from the permission and the system setting.
     */
    private val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkNotificationPermissionAfterSettings()
    }

    /**
     * Starts as true and is overwritten by onRemoteConfigFetched only when a fetch succeeds.
     */
    var shouldShowSettingSpeedTestInter = true
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * The saved language is applied before binding is first touched at setContentView, so the
     * layout is inflated after that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this)
        applyNavigationBarStyle()
        setContentView(binding.root)

        app = App()
        premiumOfferDialogFragment = PremiumOfferDialogFragment(this)
        // Uses the same preferences file and key that requestNotificationPermission writes. On a
        // first run the key is absent and the counter starts at 0.
        val sp = getSharedPreferences("TurboVPN", MODE_PRIVATE)
        notificationCounter = sp.getInt("notification_permission_counter", 0)

        // The adapter must exist before onResume calls setUpSettingList, which submits to it.
        // onCreate always runs first, so the lateinit field is set by then.
        setupRecyclerView()
        setClickListener()
        setObserver()

        // The remote config fetch, subscription loading and premium card setup wait 100 ms on
        // lifecycleScope. The coroutine is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(100)
            fetchKeys()
            subscriptionViewModel.loadSubFragments()
            // Runs after the delay, so the premium card's visibility is decided about 100 ms after
            // creation, not at the first layout.
            setUpPremium()
        }
    }

    /**
     * Rebuilding the list on every resume picks up permission or settings changes made outside the
     * app. The refresh after it then compares the switch with the current state.
     */
    override fun onResume() {
        super.onResume()
        setUpSettingList()
        refreshNotificationSwitchState()
        // The flag is cleared before the dialog is shown, so later resumes skip this until
        // something sets isFirstLaunch again. An empty defaultPlanType also skips the offer.
        if (Constants.isFirstLaunch && !Constants.defaultPlanType.equals("")) {
            Constants.isFirstLaunch = false
            showPremiumOfferDialog()
        }
    }

    /**
     * All of this app's notifications are cleared first. Then a silent, ongoing, low-priority
     * notification with id 1001 is posted on the "com.garvira.vpn.proxy" channel. Any exception
     * from either step is discarded.
     */
    private fun cancelAllNotifications() {
        try {
            NotificationManagerCompat.from(this).cancelAll()
            try {
                val notificationManager =
                    this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val builder = NotificationCompat.Builder(
                    this, "com.garvira.vpn.proxy"
                )
                builder.setContentTitle(getString(R.string.app_name))
                builder.setContentText("")
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setOngoing(true)
                builder.setPriority(NotificationCompat.PRIORITY_LOW)
                builder.setShowWhen(false)
                builder.setSilent(true)
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                val notification = builder.build()

                // Posting under id 1001 replaces any earlier notification this app posted with the
                // same id.
                notificationManager.notify(1001, notification)
            } catch (e: Exception) {
                e.message.toString()
            }
        } catch (e: Exception) {
            e.message.toString()
        }
    }

    /**
     * isFromPermission is a one-shot flag. A return from an outside screen passes false once and
     * resets the flag; any other start passes true.
     */
    override fun onStart() {
        super.onStart()
        if (isFromPermission) {
            setAppOpenAdEnabled(this, false)
            isFromPermission = false
        } else {
            setAppOpenAdEnabled(this, true)
        }
    }

    /**
     * isAutoConnect is set after the default back handling, the same way the back button in
     * setClickListener sets it.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        Constants.isAutoConnect = true
    }

    override fun onTermOfConditionClicked() {
        setAppOpenAdEnabled(this, false)
    }

    override fun onPrivacyPolicyClicked() {
        setAppOpenAdEnabled(this, false)
    }

    override fun onCancelAnytimeClicked() {
        setAppOpenAdEnabled(this, false)
    }

    /**
     * The `with` block returns the view model only so the expression has a value; callers ignore
     * it.
     */
    private fun setObserver(): SubscriptionViewModel = with(subscriptionViewModel) {
        billingStatus.observe(this@SettingActivity) {
            Log.d("settingsLogcat", "setObserver: $it")
        }
        // Waits 1.5 s, then dismisses the loading dialog the refund row showed under the same tag.
        // Only a value of exactly false opens the no-subscription sheet; null or true just
        // dismisses the dialog.
        navigationEventLive.observe(this@SettingActivity) {
            lifecycleScope.launch {
                delay(1_500)
                this@SettingActivity.dismissDialogByTag("open_ad_loading_dialog_tag")
                if (it == false) {
                    showNoSubscriptionBottomSheet()
                }
            }
        }
        this
    }

    private fun setUpPremium(): LayoutPremiumCardBinding = with(
        binding.premiumCard
    ) {
        // The card is hidden only when both premium checks report premium. For example, if the
        // preference says premium but isPremiumUser returns false, the card still shows.
        root.setVisible(!AppPreferences.isPremium(this@SettingActivity) || !isPremiumUser(
            this@SettingActivity
        ))
        root.setClickListener {

            // When isPaywallEnabled is true the event names carry the "fo_" prefix; otherwise the
            // plain names are logged.
            if (Constants.isPaywallEnabled) logFirebase(this@SettingActivity, "fo_setting_premium_btn_clicked", "fo_setting_premium_btn_clicked")
            else logFirebase(this@SettingActivity, "setting_premium_btn_clicked", "setting_premium_btn_clicked")
            val screenVariant = Constants.proScreenVariant
            // PRO_SCREEN_DEFAULT maps to SubscriptionActivity and PRO_SCREEN_BROWN maps to
            // SubscriptionFlavourTwoActivity. Any other value, including an empty one, falls
            // through to SubscriptionFlavourThreeActivity.
            val subscriptionScreen = when (screenVariant) {
                "PRO_SCREEN_DEFAULT" -> SubscriptionActivity::class.java
                "PRO_SCREEN_BROWN" -> SubscriptionFlavourTwoActivity::class.java
                else -> SubscriptionFlavourThreeActivity::class.java
            }
            val intent = Intent(this@SettingActivity, subscriptionScreen)
            // Tells the subscription screen the user came from settings.
            intent.putExtra(Constants.userFromSubScreenKey, "settings")
            startActivity(intent)
        }

        this
    }

    /**
     * Assigns settingsAdapter, which setUpSettingList and updateNotificationSwitchState both use
     * later. The adapter gets the saved language once, when it is created.
     */
    private fun setupRecyclerView() = with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(context)
        val savedLang = AppPreferences.getSavedLanguage(this@SettingActivity)!!
        settingsAdapter = SettingsAdapter(this@SettingActivity, savedLang)
        adapter = settingsAdapter
        this
    }

    /**
     * Defaults are registered so that getBoolean returns true before any successful fetch. With a
     * 3600 s minimum fetch interval, fetches within an hour of the last one use the cached values.
     */
    private fun fetchKeys() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val default = HashMap<String, Any>().apply {
            put(
                "should_show_speed_test_setting_inter", true
            )
        }
        mFirebaseRemoteConfig!!.setDefaultsAsync(default)
        val config = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L)
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(config)
        mFirebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener { task ->
            onRemoteConfigFetched(task)
        }
    }

    /**
     * On a failed task the field keeps its previous value, which starts as true.
     */
    fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            shouldShowSettingSpeedTestInter =
                mFirebaseRemoteConfig!!.getBoolean("should_show_speed_test_setting_inter")
        }
    }

    /**
     * Builds three sections in a fixed order: more features, subscription, other. Each section's
     * type string and the row order inside it must match the position cases in onItemCLicked. Each
     * call creates new model objects, including a new notificationSettingsModel.
     */
    private fun setUpSettingList() {
        val settingList = ArrayList<SettingsMainModel>().apply {

            add(
                SettingsMainModel(
                    getString(R.string.more_features), getAppSettingsList()
                )
            )

            add(
                SettingsMainModel(
                    getString(R.string.subscription), getSubscriptionList()
                )
            )

            add(
                SettingsMainModel(
                    getString(R.string.other), getOthersList()
                )
            )
        }
        settingsAdapter.submitList(settingList)
    }

    /**
     * The two rows use type "subscription" and map to positions 0 (subscription manager) and 1
     * (refund) in onItemCLicked. The three booleans are, in order, arrow visible, bottom line
     * visible and header visible.
     */
    private fun getSubscriptionList(): ArrayList<SettingsModel> = ArrayList<SettingsModel>().apply {
        add(
            SettingsModel(
                R.drawable.ic_subscription_settings,
                getString(R.string.setting_subscriptions),
                true,
                true,
                false,
                type = "subscription"
            )
        )
        add(
            SettingsModel(
                R.drawable.ic_refund_settings,
                getString(R.string.how_to_request_refund),
                true,
                true,
                false,
                type = "subscription"
            )
        )
    }

    /**
     * The rows are speed test (0), split tunnel (1), always-on (2) and language (3). On API 33 and
     * above a notification row (4) is added; onItemCLicked ignores it, and its switch callback
     * drives it instead. The speed test row uses the red color and the rest use grey.
     */
    private fun getAppSettingsList(): ArrayList<SettingsModel> =
        ArrayList<SettingsModel>().apply {
            add(
                SettingsModel(
                    R.drawable.ic_speed_test_settings,
                    "${getString(R.string.speed_test)}",
                    true,
                    true,
                    true,
                    ContextCompat.getColor(this@SettingActivity, R.color.red_ff323A),
                    type = "more_features"
                )
            )
            add(
                SettingsModel(
                    R.drawable.ic_split_tunnel,
                    getString(R.string.split_tunnel),
                    true,
                    false,
                    true,
                    ContextCompat.getColor(this@SettingActivity, R.color.grey_87909A),
                    type = "more_features"
                )
            )
            add(
                SettingsModel(
                    R.drawable.ic_always_on_settings,
                    getString(R.string.always_on),
                    true,
                    false,
                    true,
                    ContextCompat.getColor(this@SettingActivity, R.color.grey_87909A),
                    type = "more_features"
                )
            )
            add(
                SettingsModel(
                    R.drawable.ic_language_settings,
                    getString(R.string.language),
                    true,
                    false,
                    true,
                    ContextCompat.getColor(this@SettingActivity, R.color.grey_87909A),
                    type = "more_features"
                )
            )
            // The notification row exists only on API 33 and above, where POST_NOTIFICATIONS is a
            // runtime permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val hasPermission = ContextCompat.checkSelfPermission(
                    this@SettingActivity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                val systemNotificationsEnabled = if (hasPermission) {
                    this@SettingActivity.isNotificationEnabled()
                } else {
                    false
                }
                // The switch starts on only when the permission is granted, system notifications
                // are enabled and the saved toggle is true. For example, with the permission
                // granted but the saved toggle false, it starts off.
                val initialSwitchState = if (hasPermission && systemNotificationsEnabled) {
                    AppPreferences.isNotificationToggleEnabled(this@SettingActivity)
                } else {
                    false
                }
                // Stored in the field so the toggle and permission handlers update the same object
                // the adapter shows.
                notificationSettingsModel = SettingsModel(
                    R.drawable.ic_notifiaction_settings,
                    getString(R.string.title_notifications),
                    isArrowVisible = false,
                    isBottomLineVisible = false,
                    isHeaderVisible = true,
                    ContextCompat.getColor(this@SettingActivity, R.color.grey_87909A),
                    type = "more_features",
                    showSwitch = true,
                    switchState = initialSwitchState,
                    onSwitchToggled = { isChecked -> handleNotificationToggleClick(isChecked) }
                )
                add(notificationSettingsModel!!)
            }
        }

    private fun getOthersList(): ArrayList<SettingsModel> = ArrayList<SettingsModel>().apply {
        add(
            SettingsModel(
                R.drawable.ic_feedback_settings,
                getString(R.string.feedback),
                true,
                true,
                false,
                type = "others"
            )
        )
        add(
            SettingsModel(
                R.drawable.ic_rat_us_settings,
                getString(R.string.rat_us_on_google_play),
                true,
                true,
                false,
                type = "others"
            )
        )
        add(
            SettingsModel(
                R.drawable.ic_share_us_settings,
                getString(R.string.share_us),
                true,
                true,
                false,
                type = "others"
            )
        )
        add(
            SettingsModel(
                R.drawable.ic_terms_and_conditions_settings,
                getString(R.string.term_of_condition),
                true,
                false,
                false,
                type = "others"
            )
        )

        add(
            SettingsModel(
                R.drawable.ic_privacy_policy_settings,
                getString(R.string.privacy_policy),
                true,
                false,
                false,
                type = "others"
            )
        )

        add(
            SettingsModel(
                R.drawable.ic_faq_settings,
                getString(R.string.faqs),
                true,
                true,
                false,
                type = "others"
            )
        )

        add(
            SettingsModel(
                R.drawable.ic_reload_screen_settings,
                getString(R.string.reload_screen),
                false,
                true,
                false,
                type = "others"
            )
        )
    }

    /**
     * Dispatches first on the section's type string, then on the row's position within that
     * section. Positions outside the listed cases do nothing.
     */
    override fun onItemCLicked(position: Int, headerText: String) {
        when (headerText) {
            "more_features" -> {
                when (position) {
                    0 -> {
                        FirebaseEventsManager.logEvent(
                            this@SettingActivity,
                            "speed_test_settings_clicked",
                            "speed_test_settings_clicked"
                        )
                        // Opens the speed test, preloading an interstitial first for non-premium
                        // users.
                        showModulesInterAd()
                    }

                    1 -> {
                        FirebaseEventsManager.logEvent(
                            this@SettingActivity,
                            "split_tunnel_settings_clicked",
                            "split_tunnel_settings_clicked"
                        )
                        // Both branches open SplitActivity. Only non-premium users get the split
                        // tunnel interstitial load first, and the activity starts without waiting
                        // for it.
                        val intent = Intent(this@SettingActivity, SplitActivity::class.java)
                        if (!AppPreferences.isPremium(this@SettingActivity)) {
                            AdsManagerX.loadInterstitial(
                                this@SettingActivity,
                                AdConfigManager.INTER_SPLIT_TUNNEL,
                                null,
                                null,
                                null
                            )
                            startActivity(intent)
                            // When App.connection_status is 2 or 3, this screen finishes after
                            // starting SplitActivity, so back does not return here.
                            if (App.connection_status == 2 || App.connection_status == 3) {
                                finish()
                            }
                        } else {
                            startActivity(intent)
                            if (App.connection_status == 2 || App.connection_status == 3) {
                                finish()
                            }
                        }
                    }

                    2 -> {
                        // Opens the system VPN settings through an action string. If no activity
                        // handles it, startActivity throws, the exception is caught and a toast is
                        // shown.
                        try {
                            setAppOpenAdEnabled(this@SettingActivity, false)
                            // Set before starting the settings screen, so the onStart on return
                            // passes false to setAppOpenAdEnabled.
                            isFromPermission = true
                            val intent = Intent("android.net.vpn.SETTINGS")
                            FirebaseEventsManager.logEvent(
                                this@SettingActivity,
                                "kill_switch_clicked",
                                "kill_switch_clicked"
                            )
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.wrong_device),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    3 -> {
                        FirebaseEventsManager.logEvent(
                            this@SettingActivity,
                            "settings_language_clicked",
                            "settings_language_clicked"
                        )
                        // The INTENT_NAME extra tells LanguageActivity which screen opened it.
                        startActivity(
                            Intent(
                                this@SettingActivity,
                                LanguageActivity::class.java
                            ).putExtra("INTENT_NAME", "SettingActivity")
                        )
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            "subscription" -> when (position) {
                0 -> {
                    FirebaseEventsManager.logEvent(
                        this@SettingActivity,
                        "sub_manager_clicked",
                        "sub_manager_clicked"
                    )
                    showSubscriptionManagementFragment()
                }

                // Refund row; it needs a network connection. The loading dialog uses the same tag
                // as the navigationEventLive observer. Premium users see a toast after 1 s.
                // Everyone else gets a billing refresh, and the dialog is dismissed after 3 s
                // unless the observer dismisses it first.
                1 -> {
                    if (this@SettingActivity.isNetworkConnected()) {
                        lifecycleScope.launch {
                            this@SettingActivity.showDialog("open_ad_loading_dialog_tag",
                                LoadingDialogFragment().apply {
                                    type = "SETTINGS"
                                })

                            if (AppPreferences.isPremium(this@SettingActivity)) {
                                delay(1000)
                                this@SettingActivity.dismissDialogByTag("open_ad_loading_dialog_tag")
                                Toast.makeText(
                                    this@SettingActivity,
                                    getString(R.string.already_subscribed_pro_member),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // Clears navigationEvent before the refresh, so a value left from
                                // an earlier refresh does not stay current.
                                subscriptionViewModel.navigationEvent.value = null
                                // Safe calls: if the connector or the billing service is null, no
                                // refresh runs and only the 3 s dismissal follows.
                                subscriptionViewModel.billingManager.iapConnector?.billingService?.refresh()
                                delay(3000)
                                this@SettingActivity.dismissDialogByTag("open_ad_loading_dialog_tag")
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@SettingActivity,
                            getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // Other section positions: 0 feedback, 1 rate us, 2 share, 3 terms, 4 privacy, 5
                // FAQ, 6 reload. This follows the row order in getOthersList.
                when (position) {
                    0 -> {
                        if (Constants.isPaywallEnabled) logFirebase(this@SettingActivity, "fo_feedback_btn_clicked", "fo_feedback_btn_clicked")
                        else logFirebase(this@SettingActivity, "feedback_btn_clicked", "feedback_btn_clicked")
                        startActivity(Intent(this@SettingActivity, FeedbackMainActivity::class.java))
                    }

                    1 -> {
                        FirebaseEventsManager.logEvent(
                            this@SettingActivity,
                            "settings_rat_us_clicked",
                            "settings_rat_us_clicked"
                        )
                        showBottomSheetDialog()
                    }

                    2 -> {
                        // ACTION_SEND with text/plain goes through createChooser, so any app that
                        // accepts plain text can receive the message.
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "text/plain"
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App recommendation")
                        emailIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "Check out the best free VPN app, Shark VPN!\n https://play.google.com/store/apps/details?id=com.garvira.vpn.proxy&hl=en-us&gl=us"
                        )
                        startActivity(Intent.createChooser(emailIntent, "Share using"))
                    }

                    3 -> {
                        // Goes ahead only when ClickUtils.allowClick() returns true, then opens
                        // the page in an outside viewer through explicitIntents.
                        if (ClickUtils.allowClick()) {
                            setAppOpenAdEnabled(this@SettingActivity, false)
                            isFromPermission = true
                            explicitIntents("https://vendor.example/termsandconditions.html")
                        }
                    }

                    4 -> {
                        if (ClickUtils.allowClick()) {
                            setAppOpenAdEnabled(this@SettingActivity, false)
                            isFromPermission = true
                            explicitIntents("https://vendor.example/privacypolicy.html")
                        }
                    }

                    5 -> {
                        if (Constants.isPaywallEnabled) logFirebase(this@SettingActivity, "fo_faq_btn_clicked", "fo_faq_btn_clicked")
                        else logFirebase(this@SettingActivity, "faq_btn_clicked", "faq_btn_clicked")
                        startActivity(Intent(this@SettingActivity, FaqHelpActivity::class.java))
                    }

                    // Restarts the app from the splash screen in a fresh task.
                    6 -> reloadScreen()
                }
            }
        }
    }

    /**
     * Shows a bottom sheet asking the user to enable notifications in system settings. Confirming
     * launches the settings screen through notificationSettingsLauncher, whose return runs
     * checkNotificationPermissionAfterSettings. Dismissing the sheet turns the switch off and ends
     * the toggle flow.
     */
    private fun showOpenSettingDialog() {
        showBottomSheet("open_settings_dialog_tag", AppBottomSheetDialogFragment(
                "OPEN_SETTINGS", R.drawable.ic_setting_permission,

                getString(R.string.turn_on_notifications_with_this_permission),

                getString(R.string.ok),

                ContextCompat.getColor(this, R.color.blue_0C84FF), true, object :
                    AppDialogCallback {

                    override fun onConfirm() {
                        setAppOpenAdEnabled(this@SettingActivity, false)
                        isFromPermission = true
                        // Launched through the launcher, not startActivity, so the result callback
                        // re-checks the permission when the user comes back.
                        notificationSettingsLauncher.launch(
                            this@SettingActivity.getNotificationSettingsIntent()
                        )
                        dismissBottomSheetByTag(
                            this@SettingActivity,
                            "open_settings_dialog_tag"
                        )
                    }

                    override fun onCancel() {

                    }

                    // Settles the flow as off: saves false, updates the row and clears
                    // isHandlingToggle so onResume can refresh again.
                    override fun onDismiss() {
                        dismissBottomSheetByTag(
                            this@SettingActivity,
                            "open_settings_dialog_tag"
                        )
                        AppPreferences.setNotificationToggleEnabled(
                            this@SettingActivity,
                            false
                        )
                        notificationSettingsModel?.switchState = false
                        updateNotificationSwitchState(false)
                        isHandlingToggle = false
                    }
                }, false)
        )
    }

    /**
     * Below API 33 there is no runtime permission, so the switch just shows the saved preference.
     * On API 33 and above it is on only when the permission is granted and system notifications
     * are enabled, and the saved preference is overwritten with that result.
     */
    fun checkNotificationPermissionAfterSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val savedState = AppPreferences.isNotificationToggleEnabled(this)
            updateNotificationSwitchState(savedState)
            isHandlingToggle = false
            return
        }

        val hasPermission = ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        val systemEnabled = hasPermission && isNotificationEnabled()
        val hasPermissionAndEnabled = hasPermission && systemEnabled
        if (hasPermission && hasPermissionAndEnabled) {
            AppPreferences.setNotificationToggleEnabled(this, true)
            notificationSettingsModel?.switchState = true
            updateNotificationSwitchState(true)
        } else {
            AppPreferences.setNotificationToggleEnabled(this, false)
            notificationSettingsModel?.switchState = false
            updateNotificationSwitchState(false)
        }
        // Cleared on both branches, so whatever the result, the next onResume can refresh the
        // switch.
        isHandlingToggle = false
    }

    private fun showSubscriptionManagementFragment() {
        startActivity(Intent(this@SettingActivity, SubscriptionManagementActivity::class.java))
    }

    /**
     * Opens the speed test start screen and passes the caller's name in INTENT_NAME.
     */
    private fun toTheModule() {
        startActivity(
            Intent(
                this@SettingActivity, StartSpeedTestActivity::class.java
            ).putExtra("INTENT_NAME", "SettingActivity")
        )
    }

    /**
     * Opens the URL with ACTION_VIEW. If startActivity throws, for example because no app handles
     * the URL, the error is ignored and nothing is shown.
     */
    private fun explicitIntents(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Builds and shows the rate-us sheet with the submit button disabled. Rating changes restyle
     * the button through onRatingChanged. On submit, a rating of 0 shows a toast, 1 to 4 opens the
     * feedback screen, and 5 opens the store page.
     */
    private fun showBottomSheetDialog() {
        val bottomSheetLayoutBinding = BottomSheetLayoutBinding.inflate(LayoutInflater.from(this))

        val fullButton = bottomSheetLayoutBinding.rateUs.submitButton.fullButtonBottomSheet
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(bottomSheetLayoutBinding.root)
        bottomSheetDialog.show()
        fullButton.isEnabled = false
        fullButton.maxLines = 1
        fullButton.setLines(1)

        // Short demo animation that fills the stars one by one, then resets the rating
        lifecycleScope.launch(Dispatchers.Main) {
            // Five steps 250 ms apart take about 1.25 s before the rating is set back to 0. The
            // button is re-disabled at each step.
            for (i in 1..5) {
                bottomSheetLayoutBinding.rateUs.submitButton.root.setEnabled(false)
                bottomSheetLayoutBinding.rateUs.ratingBar.rating = i.toFloat()
                delay(250)
            }
            bottomSheetLayoutBinding.rateUs.ratingBar.rating = 0.0f
        }

        bottomSheetLayoutBinding.rateUs.ratingBar.setOnRatingChangeListener(BaseRatingBar.OnRatingChangeListener { ratingBar, rating, fromUser ->
            val rateUs = bottomSheetLayoutBinding.rateUs
            onRatingChanged(rateUs, rating)
        })

        fullButton.setOnClickListener {
            // toInt truncates the rating; a 4.5 rating, for example, becomes 4 and takes the
            // feedback path.
            val number = bottomSheetLayoutBinding.rateUs.ratingBar.rating.toInt()
            number.let {
                if (number == 0) {
                    // Returning from the click lambda leaves the sheet open so the user can pick a
                    // rating.
                    AppPreferences.showToast(applicationContext, getString(R.string.please_select_rating))
                    return@setOnClickListener
                }
                bottomSheetLayoutBinding.rateUs.apply {
                    val mainUrl =
                        Uri.parse("market://details?id=" + applicationContext.packageName)
                    if (number < 5) {
                        startActivity(Intent(this@SettingActivity, FeedbackMainActivity::class.java))
                        ratingBar.rating = 0f
                    } else if (number == 5) {
                        val intent = Intent(Intent.ACTION_VIEW).setData(mainUrl)
                        setAppOpenAdEnabled(this@SettingActivity, false)
                        // Set before leaving for the store, so the onStart on return passes false
                        // to setAppOpenAdEnabled.
                        isFromPermission = true
                        startActivity(intent)
                        ratingBar.rating = 0f
                    }
                }
                // Dismisses after either path. A value above 5 matches neither branch and only
                // dismisses.
                bottomSheetDialog.dismissSafely(this)
            }
        }
    }

    /**
     * Matches exact float values, so only whole ratings 0 to 5 restyle the sheet; any other value
     * leaves the button as it was. 0 gives a disabled grey button, 1 to 4 give an enabled orange
     * button with a title for each rating, and 5 adds a store icon.
     */
    private fun onRatingChanged(
        rateUs: LayoutRateUsBinding, rating: Float
    ) {
        when (rating) {
            0.0f -> {
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    icon = null
                    text = resources.getString(R.string.rat_us_on_google_play)
                }
                // With no rating the submit button is disabled and tinted light grey, matching its
                // state when the sheet first opens.
                rateUs.submitButton.root.isEnabled = false
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    gravity = Gravity.CENTER
                    setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                this@SettingActivity, R.color.white
                            )
                        )
                    )
                }
                rateUs.submitButton.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@SettingActivity, R.color.very_light_grey_e4ebf1)
                )
                val title = resources.getString(R.string.we_truly_appreciate_your_time)
                rateUs.title.text = title
            }

            // Ratings 1 to 3 share the feedback label and orange tint and differ only in the title
            // text.
            1.0f -> {
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    icon = null
                    text = resources.getString(R.string.feedback)
                }
                rateUs.submitButton.root.run {
                    isEnabled = true
                }
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    gravity = Gravity.CENTER
                }
                val title = getString(R.string.what_happened)
                rateUs.title.text = title
                rateUs.submitButton.fullButtonBottomSheet.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(this@SettingActivity, R.color.white)
                    )
                )
                rateUs.submitButton.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@SettingActivity, R.color.orange_FE8101)
                )
            }

            2.0f -> {
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    icon = null
                    text = resources.getString(R.string.feedback)
                }
                rateUs.submitButton.root.run {
                    isEnabled = true
                }
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    gravity = Gravity.CENTER
                }
                val title = getString(R.string.could_be_better)
                rateUs.title.text = title
                rateUs.submitButton.fullButtonBottomSheet.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(this@SettingActivity, R.color.white)
                    )
                )
                rateUs.submitButton.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@SettingActivity, R.color.orange_FE8101)
                )
            }

            3.0f -> {
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    icon = null
                    text = resources.getString(R.string.feedback)
                }
                rateUs.submitButton.root.run {
                    isEnabled = true
                }
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    gravity = Gravity.CENTER
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                val title = getString(R.string.tell_us_what_we_d_love_to_know)
                rateUs.title.text = title
                rateUs.submitButton.fullButtonBottomSheet.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(this@SettingActivity, R.color.white)
                    )
                )
                rateUs.submitButton.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@SettingActivity, R.color.orange_FE8101)
                )
            }

            // Rating 4 gets the store label text but no icon; the click handler still treats 4 as
            // less than 5.
            4.0f -> {
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    icon = null
                    text = resources.getString(R.string.rat_us_on_google_play)
                }
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    gravity = Gravity.CENTER
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                rateUs.submitButton.root.run {
                    isEnabled = true
                }
                val title = getString(R.string.tell_us_more_about_yourself)
                rateUs.title.text = title
                rateUs.submitButton.fullButtonBottomSheet.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(this@SettingActivity, R.color.white)
                    )
                )
                rateUs.submitButton.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@SettingActivity, R.color.orange_FE8101)
                )
            }

            5.0f -> {
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    icon = ContextCompat.getDrawable(this@SettingActivity, R.drawable.ic_google_play)
                }
                rateUs.submitButton.fullButtonBottomSheet.apply {
                    // Setting iconTint to null keeps the drawable's own colors rather than tinting
                    // it with the text color.
                    iconTint = null
                    gravity = Gravity.CENTER
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START)
                    text = resources.getString(R.string.rate_us)
                    setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(this@SettingActivity, R.color.white)
                        )
                    )
                }
                rateUs.submitButton.root.run {
                    isEnabled = true
                }
                val title = getString(R.string.open_google_play_to_rate_us)
                rateUs.title.text = title
                rateUs.submitButton.root.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@SettingActivity, R.color.orange_FE8101)
                )
            }
        }
    }

    /**
     * Each call inflates a new sheet; its OK button is the only way this code dismisses it.
     */
    private fun showNoSubscriptionBottomSheet() {
        val noSubscriptionBinding = BottomSheetNoSubscriptionBinding.inflate(LayoutInflater.from(this))
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(noSubscriptionBinding.root)
        noSubscriptionBinding.btnOk.setOnClickListener {
            bottomSheetDialog.dismissSafely(this)
        }
        bottomSheetDialog.show()
    }

    /**
     * Does nothing during a toggle flow, below API 33, or when no notification row exists. The
     * expected state is permission, system setting and saved toggle combined. For example, if the
     * user revokes the permission in system settings while the saved toggle is true, the state is
     * false, the row shows true, and the list is rebuilt.
     */
    private fun refreshNotificationSwitchState() {
        if (isHandlingToggle) return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (notificationSettingsModel == null) return

        val currentPermissionGranted = ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        val currentSystemEnabled = currentPermissionGranted && isNotificationEnabled()

        val currentPermissionAndSystemGranted = currentPermissionGranted && currentSystemEnabled
        val savedState = AppPreferences.isNotificationToggleEnabled(this)
        val currentState = currentPermissionAndSystemGranted && savedState

        // Rebuilds the list only when the row differs from the computed state, which avoids
        // resubmitting the list on every resume.
        val needsUpdate = notificationSettingsModel?.switchState != currentState

        if (needsUpdate) {
            notificationSettingsModel?.switchState = currentState
            setUpSettingList()
        }
    }

    /**
     * Saves the state and updates the model. It then finds the first section whose switch row has
     * the notifications title and changes that row in place. If no section has it, for example
     * before any list was submitted, the whole list is rebuilt.
     */
    private fun updateNotificationSwitchState(isEnabled: Boolean) {
        AppPreferences.setNotificationToggleEnabled(this, isEnabled)
        notificationSettingsModel?.let { model ->
            model.switchState = isEnabled
            val currentList = settingsAdapter.currentList
            var sectionIndex = -1
            
            for (index in currentList.indices) {
                val sectionItem = currentList[index]
                for (item in sectionItem.settingsModelList ?: emptyList()) {
                    // Matches on showSwitch plus the localized title, so the row is found only
                    // when its title equals the current string resource.
                    if (item.showSwitch && item.title.toString() == getString(R.string.title_notifications)) {
                        sectionIndex = index
                        break
                    }
                }
                if (sectionIndex != -1) break
            }
            
            if (sectionIndex >= 0) {
                val sectionItem = settingsAdapter.currentList[sectionIndex]
                var itemIndex = -1
                
                val itemsList = sectionItem.settingsModelList ?: emptyList()
                for (index in itemsList.indices) {
                    val item = itemsList[index]
                    if (item.showSwitch && item.title.toString() == getString(R.string.title_notifications)) {
                        itemIndex = index
                        break
                    }
                }
                
                if (itemIndex >= 0) {
                    itemsList[itemIndex].switchState = isEnabled
                    // The adapter's items are sections, so the whole section holding the row is
                    // rebound, not just the row itself.
                    settingsAdapter.notifyItemChanged(sectionIndex)
                }
            } else {
                setUpSettingList()
            }
        }
    }

    /**
     * Saves the requested state and marks a toggle flow as in progress before the outcome is
     * known. Turning on: below API 33, or with both the permission and system notifications on,
     * the flow ends at once. With the permission granted but system notifications off, the
     * settings screen opens. With no permission, either a prompt or the settings sheet follows.
     * Turning off calls cancelAllNotifications.
     */
    private fun handleNotificationToggleClick(isEnabled: Boolean) {
        isHandlingToggle = true
        AppPreferences.setNotificationToggleEnabled(this, isEnabled)
        notificationSettingsModel?.switchState = isEnabled

        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val hasPermission = ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

                if (hasPermission) {
                    val systemNotificationsEnabled = isNotificationEnabled()

                    if (!systemNotificationsEnabled) {
                        // Set before the launch so the onStart on return from settings passes
                        // false to setAppOpenAdEnabled.
                        isFromPermission = true
                        notificationSettingsLauncher.launch(
                            getNotificationSettingsIntent()
                        )
                    } else {
                        isHandlingToggle = false
                    }
                } else {
                    val shouldShowRationale = shouldShowRequestPermissionRationale(
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                    // A runtime request is made when none has been counted yet, or while the system
                    // still offers a rationale and fewer than two requests have been counted. For
                    // example, with the counter at 2 the user is sent to the settings sheet instead
                    // of the permission prompt.
                    if ((shouldShowRationale || notificationCounter == 0) && notificationCounter < 2) {
                        requestNotificationPermission()
                    } else {
                        showOpenSettingDialog()
                    }
                }
            } else {
                isHandlingToggle = false
            }
        } else {
            cancelAllNotifications()
            isHandlingToggle = false
        }
    }

    /**
     * Re-checks the permission and, only when it is still missing, applies the same counter rule
     * as the caller. The counter is incremented and saved before the prompt launches, so the count
     * survives a restart. For example, 0 becomes 1 on the first prompt and 1 becomes 2 on a second
     * prompt allowed by a rationale.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasPermission = ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasPermission) {
                val shouldShowRationale = shouldShowRequestPermissionRationale(
                    android.Manifest.permission.POST_NOTIFICATIONS
                )

                if ((shouldShowRationale || notificationCounter == 0) && notificationCounter < 2) {
                    notificationCounter++
                    val sp = getSharedPreferences("TurboVPN", MODE_PRIVATE)
                    val dp = sp.edit()
                    dp.putInt("notification_permission_counter", notificationCounter)
                    dp.apply()
                    notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    showOpenSettingDialog()
                }
            }
        }
    }

    /**
     * NEW_TASK plus CLEAR_TASK starts the splash screen in a fresh task and removes every activity
     * in the current one, this screen included. overridePendingTransition(0, 0) skips the
     * transition animation.
     */
    private fun reloadScreen() {
        val intent = Intent(
            this, SplashActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    private fun showCongratulationsDialog() {
        showDialog("OPEN_CONGRATULATION_TAG", ProCongratsDialogFragment())
    }

    /**
     * The back button goes through onBackPressedDispatcher and then sets Constants.isAutoConnect
     * to true. The `with` block returns the binding only so the expression has a value.
     */
    private fun setClickListener(): ActivitySettingBinding = with(binding) {
        btnBack.setClickListener { onBackPressedDispatcher.onBackPressed(); Constants.isAutoConnect = true }
        this
    }

    /**
     * Non-premium users trigger an interstitial load; in both branches the speed test opens at
     * once, without waiting for the load.
     */
    private fun showModulesInterAd() {
        if (!AppPreferences.isPremium(this)) {
            AdsManagerX.loadInterstitial(
                this, AdConfigManager.INTER_SPEED_TEST, null, null, null
            )
            toTheModule()
        } else {
            toTheModule()
        }
    }

    /**
     * Shows the offer only when all of these hold: the remote flag is on, onboarding is enabled,
     * the saved plan is none of the four listed names, the network is connected, no cached item
     * has a price equal to its discount, and the fragment manager is not destroyed. For example, a
     * saved plan of "monthly" blocks the dialog.
     */
    private fun showPremiumOfferDialog() {
        val plan = AppPreferences.getCurrentSubscription(this)
        val isYear = plan == "yearly"
        val userPlan =
            isYear || plan == "yearly_discount" || plan == "monthly_discount" || plan == "monthly"
        val filteredList = Constants.subscriptionItemsCache
        val discountAmountSize =
            filteredList.any { it.price.isNullOrEmpty().not() && it.discount.isNullOrEmpty().not() && it.price == it.discount }

        if (getRemoteConfigBoolean("is_exclusive_offer_dialog_shown") && Constants.isOnboardingEnabled && !userPlan && AppPreferences.isNetworkConnected(
                this
            ) && !discountAmountSize && !supportFragmentManager.isDestroyed
        ) {
            // Any exception thrown while showing the dialog is caught and ignored, so the offer is
            // silently skipped.
            try {
                premiumOfferDialogFragment?.let { showDialog("open_premium_offer_dialog_tag", it) }
            } catch (e: Exception) {

            }
        }
    }
}
