/*
 * Runs the first-open onboarding screen. It shows a pager of intro pages, logs analytics events,
 * reads remote config, and then leaves for either a subscription screen or MainActivity, sometimes
 * after a first-open splash interstitial. onCreate first wires back handling, then preferences and
 * logging, then the observer on the view model's intro list and the click listeners, and finally
 * starts the remote-config fetch. Back, skip, and get started on any page after the first all lead
 * to moveToMain, which picks the destination, starts it and finishes this activity. The
 * companion's static helpers take the activity as an explicit argument so Java callers can use
 * them.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdInterstitialShow
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.isPremiumUser
import com.hm.admanagerx.callbacks.AdShowCallback
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.dismissDialogByTag
import com.garvira.vpn.proxy.appLevel.extensions.setClickListener
import com.garvira.vpn.proxy.appLevel.extensions.showDialog
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentProScreen
import com.garvira.vpn.proxy.databinding.ActivityIntroBinding
import com.garvira.vpn.proxy.presentation.dialog.LoadingDialogFragment
import com.garvira.vpn.proxy.presentation.introScreen.data.services.FirebaseConfigService
import com.garvira.vpn.proxy.presentation.introScreen.domain.entities.IntrosScreensDataModel
import com.garvira.vpn.proxy.presentation.introScreen.presentation.adapters.ViewPagerAdapter
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity() {

    val viewModel:IntroViewModel by viewModels()
    /**
     * Nullable and assigned at the start of onCreate; later code reaches it through safe calls, so
     * a null binding skips those blocks instead of throwing.
     */
    var binding: ActivityIntroBinding ?= null
    var viewPagerAdapter: ViewPagerAdapter? = null

    @Inject
    lateinit var firebaseConfigService: FirebaseConfigService

    val defaults: Map<String, Any> = mapOf(
        "should_show_iap_full_screen_and_dialog" to false,
        "large_native_config_key" to false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        // The binding was assigned on the previous line, so the !! here cannot fail.
        setContentView(binding!!.root)
        setupBackPressedCallback()
        initializeValues()
        setObserver()
        setClickListeners()
        // The fetch starts 100 ms after onCreate. It runs in lifecycleScope, so it is cancelled if
        // the activity is destroyed before the delay ends.
        lifecycleScope.launch {
            delay(100)
            fetchKeys()
        }
    }

    private fun fetchKeys() {
        lifecycleScope.launch {
            // The callback delivers two values; only the second, the full-screen IAP flag, is
            // used.
            firebaseConfigService.fetchRemoteConfig(this@IntroActivity, binding) { _, showFullScreenIap ->
                // The full-screen IAP flag decides on the paywall when the screen is left.
                viewModel.flagState.postValue(showFullScreenIap)
                AppPreferences.setFullScreenNativeOnBoardingFirstCase(this@IntroActivity, firebaseConfigService.shouldShowLargeNative())
            }
        }
    }

    private fun setClickListeners():ActivityIntroBinding? = binding?.apply {
        btnSkip.setClickListener { handleViewClick(this@IntroActivity, it) }
        // Inside apply, this is the binding, so the helper receives the binding and the clicked
        // view.
        actions.root.setClickListener { onIntroViewClicked(this, this@IntroActivity, it) }
    }


    private fun setObserver():IntroViewModel = viewModel.apply {
        introDataListLive.observe(this@IntroActivity){
            handleListUpdate(this@IntroActivity, it)
        }
        binding?.apply {
            // This runs once, before any list has reached the pager, so currentItem is normally 0
            // and the label starts as skip. onPageSelected keeps the label in step after that.
            if (viewPager.currentItem==0){
                actions.secondaryButton.text = getString(R.string.skip)
            }else{
                actions.secondaryButton.text = getString(R.string.get_started)
            }
        }

    }

    private fun initializeValues(){
        // The onboarding-shown flag is written as soon as the screen is created, so it stays set
        // even if the user leaves at once.
        val prefs = getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean("is_onboarding_shown", true)
        }
        AppPreferences.applySavedLanguage(this@IntroActivity)

        // Each analytics event has an fo_ prefixed name that is used when
        // Constants.isPaywallEnabled is true.
        viewModel.logFirebase(this,
            if (Constants.isPaywallEnabled) "fo_on_boarding_screen_shown" else "on_boarding_screen_shown",
            "Event is Triggered on First Open. When onBoarding Screen Shown")

    }

    private fun moveToMain() {

        // Decide destination
        val destination = if (Constants.isFirstRunComplete || viewModel.eventLiveData.value?:false) {
            // The variant is compared by enum name; any string that matches neither name falls
            // through to SubscriptionFlavourThreeActivity.
            when (Constants.proScreenVariant) {
                CurrentProScreen.PRO_SCREEN_DEFAULT.name -> SubscriptionActivity::class.java
                CurrentProScreen.PRO_SCREEN_BROWN.name -> SubscriptionFlavourTwoActivity::class.java
                else -> SubscriptionFlavourThreeActivity::class.java
            }
        } else {
            MainActivity::class.java
        }

        val intent = Intent(this, destination).apply {
            // The destination gets the from-start extra whatever path led here.
            putExtra(Constants.isFromStartKey, true)
        }

        getSharedPreferences("TurboVPN", MODE_PRIVATE)
            .edit {
                putBoolean("is_language_shown", true)
            }

        // This reads the extra from the intent that launched this activity, not the new one; a
        // missing extra counts as false.
        val isFromStart = this.intent?.getBooleanExtra(Constants.isFromStartKey, false) ?: false
        isPremiumUser(this)
        AppPreferences.isPremium(this)
        AppPreferences.isFoSplashEligible(this)
        AdsManagerX.isInterstitialLoaded(AdConfigManager.FO_INTER_SPLASH_AD)
        // All four checks must hold. A premium user, or one no longer eligible, takes the normal
        // navigation branch.
        val canShowFoSplash = isFromStart && !isPremiumUser(this) &&
                !AppPreferences.isPremium(this) && AppPreferences.isFoSplashEligible(this)

        // The ad must also already be loaded; nothing here waits for it to load.
        if (AdsManagerX.isInterstitialLoaded(AdConfigManager.FO_INTER_SPLASH_AD) && canShowFoSplash) {

            // Show the first-open splash interstitial only once
            AppPreferences.disableFoSplashEligible(this)
            
            // The loading dialog stays up for 1500 ms and is closed before the ad starts; the
            // first-open splash interstitial (isFirstOrOnboarding = false) shows no loader of its own.
            showDialog("open_ad_loading_dialog_tag", LoadingDialogFragment())
            // If the activity is destroyed during the 1500 ms delay, the coroutine is cancelled
            // and neither the dismiss nor the ad call runs.
            lifecycleScope.launch {
                delay(1500)

                dismissDialogByTag("open_ad_loading_dialog_tag")

                AdInterstitialShow.showInterstitialAd(
                    this@IntroActivity,
                    object : AdShowCallback {
                        // Showing the ad clears the retry-pending flag but does not navigate;
                        // navigation waits for dismissal or failure.
                        override fun onAdShown() {
                            AppPreferences.setFoSplashRetryPending(this@IntroActivity, false)
                        }
                        // A failed show navigates at once and leaves the retry-pending flag
                        // unchanged.
                        override fun onAdShowFailed() {
                            startActivity(intent)
                            finish()
                        }

                        override fun onAdDismissed() {
                            AppPreferences.setFoSplashRetryPending(this@IntroActivity, false)
                            
                            startActivity(intent)
                            finish()
                        }
                    },
                    isFirstOrOnboarding = false
                )
            }

        } else {
            // Normal navigation
            startActivity(intent)
            // finish removes this screen from the back stack, so back from the destination does
            // not return to the intro.
            finish()
        }


    }

    private fun setupBackPressedCallback() {
        // The callback is enabled from the start and tied to this activity's lifecycle, so back
        // never simply closes the screen; it logs an event and goes through moveToMain.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.logFirebase(this@IntroActivity,
                    if (Constants.isPaywallEnabled) "fo_on_boarding_back_btn_clicked" else "on_boarding_back_btn_clicked",
                    "Event is Triggered on First Open. When onBoarding back btn clicked")
                moveToMain()
            }
        })
    }

    fun setOnBoardingViewPager(introList: ArrayList<IntrosScreensDataModel>) {
        // Each emitted list builds a new adapter, which replaces the pager's previous one.
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle).apply {
            replaceData(introList)
        }

        binding?.apply {

            viewPager.adapter =viewPagerAdapter
            // The indicator is attached after the adapter is set, so it follows the current page
            // count.
            indicator.attachTo(viewPager)

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Only the first page shows skip; every later page shows get started, matching
                    // the click handling in onIntroViewClicked.
                    if (position==0){
                        actions.secondaryButton.text = getString(R.string.skip)
                    }else{
                        actions.secondaryButton.text = getString(R.string.get_started)
                    }
                }

            })
        }

    }

    /**
     * Static forms of this screen's callbacks, as the Java helpers call them.
     */
    companion object {
        // Skip leaves the screen.
        @JvmStatic
        fun handleViewClick(activity: IntroActivity, view: View): Any {
            activity.viewModel.logFirebase(activity,
                if (Constants.isPaywallEnabled) "fo_on_boarding_skip_btn" else "on_boarding_skip_btn",
                "Event is Triggered on First Open. When onBoarding skip btn clicked")
            activity.moveToMain()
            // Unit is returned explicitly because the declared return type is Any.
            return Unit
        }

        @JvmStatic
        fun onIntroViewClicked(binding: ActivityIntroBinding, activity: IntroActivity, view: View): Any = binding.run {
            // With three pages, a tap on page 0 moves to page 1, and a tap on page 1 or 2 logs an
            // event and leaves the screen. The first tap never skips straight to the last page.
            if (viewPager.currentItem == 0){
                viewPager.currentItem = 1
            } else {
                activity.viewModel.logFirebase(activity,
                    if (Constants.isPaywallEnabled) "fo_on_boarding_get_started_btn_clicked" else "on_boarding_get_started_btn_clicked",
                    "Event is Triggered on First Open. When onBoarding getStarted btn clicked")
                activity.moveToMain()
            }
        }

        /**
         * Forwards each list from the observer to setOnBoardingViewPager.
         */
        @JvmStatic
        fun handleListUpdate(activity: IntroActivity, introList: ArrayList<IntrosScreensDataModel>): Any =
            activity.setOnBoardingViewPager(introList)
    }
}
