/*
 * Shows the speed test start screen, with a rotating needle, a pulsing start button and a native
 * ad slot, and opens SpeedTestAdsActivity when the button is tapped while the network is
 * connected. onCreate builds the view and the click handling. onResume resets the home native ad
 * and runs fetchKeys, whose Remote Config result picks the native ad size and loads that ad only
 * while the shared Constants.isNotificationsEnabled flag is true; onDestroy sets the flag back to
 * true. Without a connection, a bottom sheet offers a retry. Leaving the screen sets
 * Constants.isAutoConnect, and non-premium users see an interstitial before navigating back.
 */
package com.garvira.vpn.proxy.feature.speedTest

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.canStartSpeedTest
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.applyNavigationBarStyle
import com.garvira.vpn.proxy.appLevel.extensions.dismissBottomSheetByTag
import com.garvira.vpn.proxy.appLevel.extensions.showBottomSheet
import com.garvira.vpn.proxy.appLevel.extensions.loadNativeAdDefaults
import com.garvira.vpn.proxy.appLevel.extensions.zeroValue
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.databinding.ActivityStartSpeedTestBinding
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity
import com.garvira.vpn.proxy.presentation.speedTest.delegate.SpeedTestDelegate
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.core.App
import javax.inject.Inject
import kotlin.jvm.JvmField

@AndroidEntryPoint
class StartSpeedTestActivity : Hilt_StartSpeedTestActivity() {

    @Inject
    @JvmField
    var speedTestDelegate: SpeedTestDelegate? = null

    var binding: ActivityStartSpeedTestBinding? = null
    /**
     * Blocks repeat launches: it is set on the first accepted tap and cleared only in
     * onActivityResult for SPEED_TEST_ADS_REQUEST. For example, a quick double tap starts
     * SpeedTestAdsActivity once, and the second tap is ignored until that activity returns.
     */
    private var isActivityStarted = false
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    private var shouldShowProBanner = true
    /**
     * Chooses between the "native large" and "native small" layouts when fetchKeys loads the ad;
     * it stays false unless a successful fetch finds the key set to true.
     */
    private var isLargeNative = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this)


        binding = ActivityStartSpeedTestBinding.inflate(layoutInflater)
        applyNavigationBarStyle()

        // From here binding is non-null, and the later binding!! calls in this class rely on
        // onCreate having run first.
        setContentView(binding!!.root)
        FirebaseEventsManager.logEvent(this, "start_speed_test_shown", "start_speed_test_shown")


        val zeroSpeed = zeroValue

        // Raw newlines are dropped when text is parsed as HTML, so they become <br>. For example,
        // "Tap Go\nnow" becomes "Tap <font color=\"#FFFFFF\">Go</font><br>now", which shows "Go"
        // in white on its own styled span.
        val html = getString(R.string.txt_start_speed_subtitle)
            .replace("Go", "<font color=\"#FFFFFF\">Go</font>")
            .replace("\n", "<br>")

        binding!!.txtPriority.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

        setAppbar()
        ButtonAnimator(binding!!.animationView).startAnimation()

        setupRotation()

        binding!!.animationView.setOnClickListener { listener ->
            if (!canStartSpeedTest())
                return@setOnClickListener
            if (AppPreferences.isNetworkConnected(this)) {
                if (!isActivityStarted) {
                    isActivityStarted = true
                    FirebaseEventsManager.logEvent(this, "start_speed_test_clicked", "start_speed_test_clicked")
                    val intent = Intent(this@StartSpeedTestActivity, SpeedTestAdsActivity::class.java)
                    // The launch uses a request code so that onActivityResult can tell this launch
                    // apart and re-enable the button.
                    startActivityForResult(intent, SPEED_TEST_ADS_REQUEST)
                }
            } else {
                openInternetDialog()
            }
        }
    }

    /**
     * Runs on every onResume, so each return to the screen re-reads the config and may try to load
     * the ad again, subject to the flag checked below.
     */
    private fun fetchKeys() {
        val defaultValue: MutableMap<String, Any> = HashMap()
        // These defaults apply until fetched values are activated: a small native ad and the pro
        // banner shown.
        defaultValue[LARGE_NATIVE_CONFIG_KEY] = false
        defaultValue[SHOW_PRO_BANNER_CONFIG_KEY] = true


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600).build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig!!.setDefaultsAsync(defaultValue)
        mFirebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                shouldShowProBanner = mFirebaseRemoteConfig!!.getBoolean(SHOW_PRO_BANNER_CONFIG_KEY)
                // The config value is read only when the key appears in the key set; otherwise
                // isLargeNative becomes false.
                isLargeNative =
                    if (mFirebaseRemoteConfig!!.getKeysByPrefix("").contains(LARGE_NATIVE_CONFIG_KEY)) {
                        //it exists
                        mFirebaseRemoteConfig!!.getBoolean(LARGE_NATIVE_CONFIG_KEY)
                    } else {
                        //it doesn't exist
                        false
                    }

                // This flag is shared through Constants and cleared before loading, so later
                // resumes skip the ad load until onDestroy sets it back to true. A failed fetch
                // leaves the flag untouched and loads no ad.
                if (Constants.isNotificationsEnabled) {
                    Constants.isNotificationsEnabled = false
                    if (!AppPreferences.isPremium(this)) {
                        if (isLargeNative) {
                            loadNativeAdDefaults(
                                binding!!.speedNativeAd,
                                "native large",
                                null,
                                AdConfigManager.START_SPEED_TEST_NATIVE
                            )
                        } else {
                            loadNativeAdDefaults(
                                binding!!.speedNativeAd,
                                "native small",
                                null,
                                AdConfigManager.START_SPEED_TEST_NATIVE
                            )
                        }
                    }
                }
            }
        }
    }

    private fun openInternetDialog() {
        // The callback confirms only when the network is back, and both dismissal paths look up
        // the sheet by "internet_check", the tag passed to showBottomSheet below.
        val bottomSheet = AppBottomSheetDialogFragment(
            "NO_INTERNET",
            R.drawable.ic_no_internet_bottom_sheet,
            getString(R.string.txt_no_internet_title),
            getString(R.string.txt_no_internet_subtitle),
            ContextCompat.getColor(this, R.color.zata_color),
            true,
            object : AppDialogCallback {
                override fun onConfirm() {
                    if (!AppPreferences.isNetworkConnected(this@StartSpeedTestActivity)) {
                        Toast.makeText(
                            this@StartSpeedTestActivity,
                            getString(R.string.txt_premium_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        App.isIntent = false
                        val intent =
                            Intent(this@StartSpeedTestActivity, SpeedTestAdsActivity::class.java)
                        // This is a plain startActivity with no request code, so isActivityStarted
                        // is neither set nor reset by this path.
                        startActivity(intent)
                        dismissBottomSheetByTag(this@StartSpeedTestActivity, "internet_check")
                    }
                }

                override fun onCancel() { // do nothing
                }

                override fun onDismiss() {
                    dismissBottomSheetByTag(this@StartSpeedTestActivity, "internet_check")
                }
            },
            false
        )
        showBottomSheet("internet_check", bottomSheet)
    }

    private fun setAppbar() {
        binding!!.appbar.title.text = (getString(R.string.txt_speed_test))
        binding!!.appbar.navIcon.setOnClickListener {
            // Both exits, this icon and onBackPressed, set isAutoConnect before navigating;
            // premium users skip the interstitial and go straight back.
            Constants.isAutoConnect = true
            if (!AppPreferences.isPremium(this)) {
                showSpeedTestInterAd()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun setupRotation(): ActivityStartSpeedTestBinding? {
        // The needle animation starts only when binding exists, and the method returns the same
        // binding it was given.
        binding?.let {
            val rotate = AnimationUtils.loadAnimation(this, R.anim.speed_test_rotation)
            it.speedNeedle.startAnimation(rotate)
        }
        return binding
    }

    private fun showSpeedTestInterAd() {
        // Shown, failed (no ad loaded) and clicked navigate back. The other two do nothing.
        AdsManagerX.showInterstitial(this, AdConfigManager.INTER_SPEED_TEST,
            { onBackPressedDispatcher.onBackPressed() },
            { onBackPressedDispatcher.onBackPressed() },
            {},
            {},
            { onBackPressedDispatcher.onBackPressed() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SPEED_TEST_ADS_REQUEST) {
            // Any result code for this request re-enables the start button, including a cancelled
            // activity.
            isActivityStarted = false
        }
    }

    override fun onBackPressed() {
        Constants.isAutoConnect = true
        if (!AppPreferences.isPremium(this)) {
            showSpeedTestInterAd()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This re-arms the native ad load that fetchKeys disabled, for the next screen that checks
        // the flag.
        Constants.isNotificationsEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // The home native ad is reset before the config fetch starts, on every resume.
        AdsManagerX.resetYandexNativeAd(AdConfigManager.HOME_NATIVE)
        fetchKeys()
    }

    companion object {
        private const val SHOW_PRO_BANNER_CONFIG_KEY = "should_show_premium_banner"
        private const val LARGE_NATIVE_CONFIG_KEY = "large_native_config_key"
        private const val SPEED_TEST_ADS_REQUEST = 1
    }

}
