/*
 * Sets up process-wide state when the application starts and keeps shared flags and configuration
 * keys in its companion object. onCreate initializes the ad SDK, applies the saved night mode,
 * initializes Firebase, creates the notification channel, starts a Remote Config fetch, assigns a
 * persistent device id, starts the status listener and applies the saved language. The app open ad
 * is built later, when the fetch started in fetchKeys completes. That result sets
 * Constants.showNativeAds, which together with isRussianRegion picks the Yandex or AppOpenAdX
 * provider, and premium users get neither. Low-memory callbacks clean up other ads but keep the
 * app open ad, which is released only on terminate.
 */
package de.blinkt.openvpn.core

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.AppOpenAdX
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.yandax.YandexAppOpenAdXXX
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.notification.NotificationAudioHelper
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.firebase.RemoteConfig
import com.yariksoffice.lingver.Lingver
import dagger.hilt.android.HiltAndroidApp
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hilt generates Hilt_App from this annotation, so the class must extend it for application-level
 * injection to work.
 */
@HiltAndroidApp
class App : Hilt_App() {
    private var instance: App? = null
    /**
     * Both references stay null until the Remote Config fetch completes, and they stay null for
     * premium users; each initializeAppOpenAd call creates at most one of the two, depending on
     * the branch it takes.
     */
    private var appOpenAdX: AppOpenAdX? = null
    private var yandexAppOpenAdXXX: YandexAppOpenAdXXX? = null
    private var isFromNotification = false

    /**
     * Applies the saved night mode process-wide; it runs from onCreate, before any activity
     * exists, so the first screen already uses it.
     */
    private fun checkDarkMode() {
        val prefs = getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE)
        val lastSelectedMode = prefs.getString("dark_mode", "system")

        // Any stored value other than "dark" or "light", including the "system" default used when
        // the key is missing, falls through to following the system setting.
        if (lastSelectedMode == "dark") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (lastSelectedMode == "light") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    fun adInit() {
        // The completion callback is empty, so nothing in this class waits for the ad SDK to
        // finish initializing.
        AdsManagerX.initialize(
            context = this,
            debugMode = false,
            onInitComplete = {
            }
        )
    }

    override fun onCreate() {
        super.onCreate()

        adInit()

        checkDarkMode()
                
        // Initialize Firebase
        FirebaseApp.initializeApp(this)
        
        createNotificationChannel()

        // fetchKeys() only starts an asynchronous fetch. The app open ad is set up later, from its
        // completion listener, not during onCreate.
        fetchKeys()

        val sharedPreferences = getSharedPreferences("settings_data", 0)
        // "NULL" is the default for a missing key, so the comparison below detects a first run and
        // the id is generated only once per install of the preferences.
        device_id = sharedPreferences.getString("device_id", "NULL")

        if (device_id == "NULL") {
            // The generated key is stored with its creation time in milliseconds as a string, and
            // later launches read it back instead of building a new one.
            device_id = getUniqueKey()
            val editor = sharedPreferences.edit()
            editor.putString("device_id", device_id)
            editor.putString("device_created", System.currentTimeMillis().toString())
            editor.apply()
        }

        PRNGFixes.apply()
        val mStatus = StatusListener()
        mStatus.init(applicationContext)

        val sharedPrefs = getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
        // The saved language tag falls back to the device locale's tag, so with nothing saved the
        // app keeps the system language.
        val languageCode = sharedPrefs.getString("language", Locale.getDefault().toLanguageTag())
        val defaultLocale: Locale = Locale.forLanguageTag(languageCode)

        Lingver.init(this, defaultLocale)
        val lingver: Lingver = Lingver.getInstance()

        // The same key is read again with the same default, so setLocale applies the same locale
        // that was passed to init.
        val localeString = getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getString("language", Locale.getDefault().toLanguageTag())
        val locale: Locale = Locale.forLanguageTag(localeString)
        lingver.setLocale(this, locale)

        // Initialize Firebase Remote Config
        RemoteConfig.configVersion = TimeUnit.HOURS.toSeconds(24)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(
                RemoteConfig.configVersion
            ).build()
        )

        // Set default values for remote config
        val firebaseDefaults = HashMap<String, Any>()
        // These defaults are what the getters return until a fetch activates server values, for
        // example 3 for both interstitial counters.
        firebaseDefaults["backPress_inter_ads"] = 3
        firebaseDefaults["show_vpn_inter_ads"] = 3
        firebaseDefaults[SHOULD_SHOW_SPEED_TEST_SETTING_INTER] = true
        remoteConfig.setDefaultsAsync(firebaseDefaults)
        
        // Fetch and activate Remote Config
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
            }
    }

    /**
     * Builds a device key from the current time, device info and app version.
     */
    private fun getUniqueKey(): String {
        // Calendar.MONTH is zero-based, so a key made in March carries 2 for the month; the order
        // of the fields in the output is set by the date_time_key_format string resource.
        val calendar = Calendar.getInstance()
        val timeStamp = getString(
            R.string.date_time_key_format,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND),
            calendar.get(Calendar.MILLISECOND)
        )
        val sdk = Build.VERSION.SDK_INT.toString()
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // "00" stays as the version only when the package lookup throws NameNotFoundException.
        var version: String? = "00"
        try {
            version = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // keep the default version
        }
        // Timestamp, manufacturer, SDK level (such as 34), model and version name are joined in
        // that order with no separators.
        return timeStamp + manufacturer + sdk + model + version
    }

    /**
     * Initializes the app open ad: Yandex for the Russian region, AppOpenAdX otherwise.
     * Skipped for premium users.
     */
    private fun initializeAppOpenAd() {
        // Check premium status first
        if (AppPreferences.isPremium(this) || com.hm.admanagerx.isPremiumUser(this)) {
            return
        }
        
        // Both conditions must hold for Yandex; if either is false, for example after a failed
        // fetch where showNativeAds reads its false default, AppOpenAdX is used.
        if (Constants.showNativeAds && com.hm.admanagerx.isRussianRegion(this)) {
            
            // Initialize Yandex AppOpenAd with remote config
            if (yandexAppOpenAdXXX == null) {
                yandexAppOpenAdXXX = YandexAppOpenAdXXX(this)
            }
            
            yandexAppOpenAdXXX?.let { appOpenAd ->
                val config = AdConfigManager.APP_OPEN_AD_APP_LEVEL
                appOpenAd.setConfig(config)
            }
        } else {
            
            // Initialize AppOpenAdX with remote config
            if (appOpenAdX == null) {
                appOpenAdX = AppOpenAdX(this)
            }
            
            appOpenAdX?.let { appOpenAd ->
                val config = AdConfigManager.APP_OPEN_AD_APP_LEVEL
                appOpenAd.setConfig(config)
            }
        }
    }
    
    /**
     * Public function to reinitialize AppOpenAd with new config.
     */
    fun reinitializeAppOpenAd() {
        // For premium users this returns before the cleanup, so any ad objects that already exist
        // are left as they are.
        if (AppPreferences.isPremium(this) || com.hm.admanagerx.isPremiumUser(this)) {
            return
        }
        
        // Clean up existing ad
        appOpenAdX?.release()
        appOpenAdX = null
        yandexAppOpenAdXXX = null
        
        // Reinitialize with new config
        initializeAppOpenAd()
    }

    private fun createNotificationChannel() {
        try {
            // Notification channels exist only from API 26, so older devices skip this and manager
            // stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val serviceChannel = NotificationAudioHelper.createTurboVpnChannel()
                NotificationAudioHelper.disableSound(serviceChannel)
                NotificationAudioHelper.setVpnStatusDescription(serviceChannel)
                // The manager is kept in a field so other code can post notifications through it
                // after startup.
                manager = getSystemService(NotificationManager::class.java)

                if (manager != null) {
                    manager?.createNotificationChannel(serviceChannel)
                }
            }
        } catch (e: Exception) {
            // Notification channel setup is not critical
        }
    }

    /**
     * Set in fetchKeys and read inside its completion listener.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    var myFirebaseAnalytics: FirebaseAnalytics? = null
    var manager: NotificationManager? = null

    /**
     * Lazily fetches the analytics instance, then logs an event named by tag with one parameter of
     * the same name; postAnalytic("connect", "ok") logs event "connect" with connect = "ok".
     */
    fun postAnalytic(tag: String, event: String) {
        if (myFirebaseAnalytics == null) {
            myFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }

        val bundle = Bundle()
        bundle.putString(tag, event)
        myFirebaseAnalytics?.logEvent(tag, bundle)
    }

    private fun fetchKeys() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Set default values for remote config keys
        val defaultConfigMap = mapOf(
            IS_RUSSIAN_REGION to false,
            CAN_SHOW_SERVER_LIST_RV_BANNER to false,
            SHOULD_SHOW_SPEED_TEST_SETTING_INTER to true
        )
        mFirebaseRemoteConfig?.setDefaultsAsync(defaultConfigMap)
        
        mFirebaseRemoteConfig?.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
        )
        mFirebaseRemoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener { task: Task<Boolean> ->
                if (task.isSuccessful()) {
                    // Only a successful fetch copies the region flag into TinyDB; after a failure
                    // the previously stored value stays.
                    val isRussianRegion = mFirebaseRemoteConfig?.getBoolean(IS_RUSSIAN_REGION) ?: false
                    
                    // Save remote config values to TinyDB for fast lookup
                    val tinyDB = TinyDB(this)
                    tinyDB.putBooleanValue(IS_RUSSIAN_REGION, isRussianRegion)
                    mFirebaseRemoteConfig?.getBoolean(CAN_SHOW_SERVER_LIST_RV_BANNER)
                }
                // This must be set before initializeAppOpenAd() below, which reads it to pick the
                // ad provider. A failed fetch reads the defaults.
                Constants.showNativeAds = mFirebaseRemoteConfig?.getBoolean(IS_RUSSIAN_REGION) ?: false
                // Determine which ad system to use based on user status and remote config
                initializeAppOpenAd()
            }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Clean up other ads, then release the app open ad
        cleanupOtherAds()
        appOpenAdX?.release()
        appOpenAdX = null
        yandexAppOpenAdXXX = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clean up ads when memory is low
        cleanupOtherAds()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Clean up ads when memory is trimmed
        if (level >= TRIM_MEMORY_RUNNING_CRITICAL) {
            cleanupOtherAds()
        }
    }

    private fun cleanupAllAds() {
        try {
            Log.d("App", "Starting comprehensive ad cleanup...")
            
            // Clean up our custom ads
            appOpenAdX?.release()
            appOpenAdX = null
            yandexAppOpenAdXXX = null
            
            cleanupAdsManagerX()
            
            // Additional cleanup for any remaining ad references
            cleanupRemainingAdReferences()
            
            Log.d("App", "Ad cleanup completed successfully")
        } catch (e: Exception) {
            Log.e("App", "Error during ad cleanup: " + e.message, e)
        }
    }

    private fun cleanupOtherAds() {
        try {
            // Unlike a full release, this path leaves appOpenAdX and yandexAppOpenAdXXX intact, so
            // the app open ad survives memory pressure.
            Log.d("App", "Starting cleanup of other ads (keeping App Open Ad)...")
            
            // Keep our custom AppOpenAd, only clean up other ads
            // appOpenAdX and yandexAppOpenAdXXX are NOT cleaned up
            
            cleanupAdsManagerX()
            
            // Additional cleanup for any remaining ad references
            cleanupRemainingAdReferences()
            
            Log.d("App", "Other ads cleanup completed successfully")
        } catch (e: Exception) {
            Log.e("App", "Error during ad cleanup: " + e.message, e)
        }
    }

    private fun cleanupAdsManagerX() {
        try {
            Log.d("App", "AdsManagerX cleanup completed")
        } catch (e: Exception) {
            Log.e("App", "Error cleaning up AdsManagerX: " + e.message, e)
        }
    }

    private fun cleanupRemainingAdReferences() {
        try {
            // Force garbage collection of any ad-related objects
            System.gc()
            Log.d("App", "Remaining ad references cleanup completed")
        } catch (e: Exception) {
            Log.e("App", "Error cleaning up remaining ad references: " + e.message, e)
        }
    }


    companion object {
        const val SPLASH_TIMER: String = "splash_timer"
        const val RANDOM_TIME: String = "random_time"
        const val SHOULD_SHOW_OFFER_DIALOG_AFTER_SPLASH: String = "should_show_offer_dialog_after_splash"
        const val CURRENT_PRO_SCREEN:String = "current_pro_screen"
        const val CAN_SHOW_PRO_SCREEN:String = "can_show_pro_screen"
        const val EXCLUSIVE_OFFER:String = "is_exclusive_offer_banner_shown"
        const val EXCLUSIVE_OFFER_DIALOG = "is_exclusive_offer_dialog_shown"
        const val RANDOM_PRO_SCREEN:String = "random_pro_screen"
        const val CURRENT_PRO_DIALOG:String = "current_pro_dialog"
        const val current_offer_package:String = "current_offer_package"
        const val CONNECT_INTER_CONFIG_KEY:String = "connect_inter_count"
        const val DISCONNECT_INTER_CONFIG_KEY:String = "disconnect_inter_count"
        const val LOADING_INTER_CONFIG_KEY:String = "inter_ad"
        const val RANDOM_INTER_CONFIG_KEY:String = "random_inter_count"
        const val LOADING_NATIVE_CONFIG_KEY:String = "native_ad"
        const val LARGE_NATIVE_CONFIG_KEY:String = "large_native_config_key"
        const val APPOPEN_SPLASH_CONFIG_KEY:String = "appopen_splash_config_key"
        // Ad configuration keys for different scenarios
        const val SPLASH_INTER_CONFIG_KEY:String = "splash_inter_count"
        const val SPEED_INTER_CONFIG_KEY:String = "speed_inter_count"
        const val EXTRA_UPDATE_TIME = "extra_update_time"
        const val MSG_UPDATE_CONNECTION_TIME = 1
        const val PREFS_NAME = "MyEncryptedPrefsFile"
        @JvmField
        var CONNECTION_TIMEOUT_MS: Long = 20000
        const val CHANNEL_ID = "com.garvira.vpn.proxy"
        const val NOTIFICATION_ID = 1001
        @Volatile
        @JvmField
        var isTaskCompleted: Boolean = false
        @JvmField
        var isLoadedDisconnect: Boolean = false
        @JvmField
        var isLoaded: Boolean = false
        @JvmField
        var retryConnection: Boolean = false
        var disableClick: Boolean = false
        @JvmField
        var hasApproval: Boolean = true
        @JvmField
        var isStart: Boolean = false

        @JvmField
        var SLOW_SPEED_NOTI: Boolean = false

        @JvmField
        var IS_SHOWING_CONNECTION_AD = false
        @JvmField
        var IS_SHOWING_DISCONNECTION_AD = false
        
        @JvmStatic
        var hasFile: Boolean = false
        
        @JvmField
        var isIntent: Boolean = false
        
        @JvmStatic
        var isTestStop: Boolean = false
        
        @JvmStatic
        var abortConnection: Boolean = false

        // Rewarded ad configuration keys
        const val KEY_LAST_REWARD_DATE = "lastRewardDate"

        const val IS_USER_FROM_CHINA: String = "is_user_from_china"
        /**
         * One key serves three uses: the Remote Config key, the TinyDB key written in fetchKeys,
         * and the source of Constants.showNativeAds.
         */
        const val IS_RUSSIAN_REGION: String = "is_russian_region"
        const val CAN_SHOW_SERVER_LIST_RV_BANNER: String = "can_show_server_list_rv_banner"

        private var inter_ad: Long = 0

        private var native_key = false

        const val CONNECTION_OVERLAPPED_NOTIFICATION_ID: Int = 45

        // Notification tracking keys
        const val SHOULD_SHOW_SELF_NOTIFICATION = "should_show_self_notification"
        const val DISCONNECTED_NOTIFICATION_ID: Int = 49

        @JvmStatic
        var connectionOverridden: Boolean = false

        @JvmStatic
        var jittertxt: String = "0.0"
        @JvmStatic
        var downloadltxt: String = "00.00"
        @JvmStatic
        var uploadtxt: String = "00.00"
        @JvmStatic
        var pintxt: String = "00.00"

        @JvmStatic
        var LAST_SERVER_ID: String = "163"

        @JvmStatic
        var DISCONNECT_BTN_ENABLE: Boolean = true

        @JvmField
        var firstConnectionAllow: Boolean = true

        @JvmField
        var isShowDialog: Boolean = false

        const val APP_UPDATE: String = "is_app_updated"

        private var device_created: Long = 0

        /**
         * Stays null until onCreate assigns it, either from settings_data or from a new key made
         * by getUniqueKey.
         */
        @JvmStatic
        var device_id: String? = null


        const val SHOULD_SHOW_BOOSTER_DIALOG = "should_show_booster_dialog";
        const val SHOULD_SHOW_COUNTRY_LIST_INTER = "should_show_country_list_inter";
        const val SHOULD_SHOW_DISCONNECTED_PRO_BANNER: String = "should_show_disconnected_pro_banner"
        const val SHOULD_SHOW_PREMIUM_BANNER: String = "should_show_premium_banner"
        const val SHOULD_SHOW_LANGUAGE_SCREEN: String = "should_show_language_screen"
        const val SHOULD_SHOW_ONBOARDING_SCREEN: String = "should_show_onboarding_screen"
        const val SHOULD_SHOW_IAP_FULL_SCREEN_AND_DIALOG: String = "should_show_iap_full_screen_and_dialog"
        const val SHOULD_GO_FOR_RANDOM_SERVERS: String = "should_go_for_random_servers"
        /**
         * This key defaults to true both in fetchKeys and in the defaults map built in onCreate.
         */
        const val SHOULD_SHOW_SPEED_TEST_SETTING_INTER: String = "should_show_speed_test_setting_inter"
        const val SHOULD_SHOW_SPEED_TEST_HOME_INTER: String = "should_show_speed_test_home_inter"
        const val SHOULD_SHOW_SPLIT_TUNNELING_HOME_INTER: String = "should_show_split_tunneling_home_inter"
        var TimeConnected: String = ""

        private var isPremium: Boolean = false

        @JvmStatic
        var connection_status: Int = 0
        var isDailyAdVideo: Boolean = true

        var firstTime: Boolean = true

        @JvmField
        var CountDown: Long = 0

        var DataUsed: Long = 0

        var remoteValue: Int = 0

        var INSTALL_APP_TYPE: Int = 0

        var INSTALL_APP_COUNT: Int = 0

        var ShowDailyUsage: Boolean = true
    }
}
