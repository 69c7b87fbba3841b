/*
 * Runs a language-picker screen: it lists languages from the view model, tracks the user's pick
 * and, on save, stores it and either opens a destination screen chosen by the view model or just
 * finishes. In onCreate the saved locale is applied, intent extras decide whether the screen came
 * from splash or from settings (the splash path preloads ads), and LiveData observers rebuild the
 * RecyclerView adapter whenever the list or the current code changes. Remote config is fetched
 * after a short delay through a helper that writes back into the public flags. Navigation may
 * first show a first-open interstitial, and starts the next activity only once that ad is
 * dismissed or fails. The companion gives Java click and config helpers static entry points into
 * the activity's private state.
 */
package com.garvira.vpn.proxy.presentation.language.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdInterstitialShow
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.callbacks.AdShowCallback
import com.hm.admanagerx.logError
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import com.garvira.vpn.proxy.appLevel.prefrences.applySavedLanguage
import com.garvira.vpn.proxy.appLevel.prefrences.disableFoSplashEligible
import com.garvira.vpn.proxy.appLevel.prefrences.isFirstAppOpenShown
import com.garvira.vpn.proxy.appLevel.prefrences.isFoSplashRetryPending
import com.garvira.vpn.proxy.appLevel.prefrences.isPremium
import com.garvira.vpn.proxy.appLevel.prefrences.setFoSplashRetryPending
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.databinding.ActivityLanguageBinding
import com.garvira.vpn.proxy.presentation.language.data.services.LanguageFirebaseConfigService
import com.garvira.vpn.proxy.presentation.language.domain.entities.Language
import com.garvira.vpn.proxy.presentation.language.presentation.adapters.LanguageAdapter
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.core.App
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity() {
    @Inject
    lateinit var firebaseConfigService: LanguageFirebaseConfigService

    private val viewModel: LanguageViewModel by viewModels()
    private lateinit var binding: ActivityLanguageBinding

    /**
     * Read from the Constants.isFromStartKey extra and false when absent, so a missing extra means
     * the settings path. It selects the analytics names, the ad preloads and the NEW_TASK flag.
     */
    private var isComingFromSplash = false
    /**
     * Set in initializeActivity and read by handleBackPress and handleSaveLanguage, so those must
     * not run before onCreate's setup.
     */
    private lateinit var activityIntent: String

    // Updated from the remote config callback (LanguageFlagsUpdater, in Java, sets the fields)
    @JvmField
    var shouldShowOnboarding = false
    /**
     * navigateToNextScreen passes both flags to the view model as they stand, so a navigation
     * before config answers uses the defaults: no onboarding, IAP on.
     */
    @JvmField
    var shouldShowIAP = true
    /**
     * Replaced, never updated in place, each time the list or the selected code changes.
     */
    private var languageAdapter: LanguageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the setup calls below, since every one of them touches its
        // views.
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applySavedLanguage()

        setupAppBar()
        initializeActivity()
        setupBackPressedCallback()
        setupObservers()
        setupClickListeners()
        setupRecyclerView()

        // The 100 ms wait runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // within that window.
        lifecycleScope.launch {
            delay(100)
            fetchFirebaseConfig()
        }
    }

    private fun setupAppBar() = binding.appBar.apply {
        title.text = getString(R.string.language)
        btnGenericAnim.setVisible()
    }

    private fun initializeActivity() {
        viewModel.applySavedLanguage(this)

        isComingFromSplash = intent.getBooleanExtra(Constants.isFromStartKey, false)
        // orEmpty keeps the "ApprovalActivity" comparisons null-free; a missing extra gives "" and
        // so the finish branches.
        activityIntent = intent.getStringExtra("INTENT_NAME").orEmpty()

        if (isComingFromSplash) {
            FirebaseEventsManager.logEvent(this, "language_screen_shown_frm_splash", "language_screen_shown_frm_splash")
            // Requests the connect interstitial only when none is loaded, which avoids a duplicate
            // load. Only the failure callback changes App.isLoaded.
            if (!AdsManagerX.isInterstitialLoaded(AdConfigManager.INTER_CONNECT)) {
                AdsManagerX.loadInterstitial(
                    this,
                    AdConfigManager.INTER_CONNECT,
                    {
                        onInterstitialLoaded()
                    },
                    { error ->
                        logError("AdInterstitialX: Ad failed to load - $error", "AdInterstitialX")
                        App.isLoaded = false
                    },
                    {
                        onInterstitialDenied()
                    }
                )
            }
            // Premium users get no native ad preload.
            if (!this.isPremium()) {
                AdsManagerX.loadAd(this, AdConfigManager.HOME_NATIVE)
            }
        } else {
            FirebaseEventsManager.logEvent(this, "language_screen_shown_frm_settings", "language_screen_shown_frm_settings")
        }

        // Fills currentLanguage, whose observer below rebuilds the adapter with that code marked.
        viewModel.getCurrentLanguage(this@LanguageActivity)
    }

    private fun setupBackPressedCallback() {
        // Enabled from the start, so system back never finishes the activity by default;
        // handleBackPress decides.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@LanguageActivity.viewModel.analyticsService.logEvent(
                    this@LanguageActivity,
                    if (Constants.isPaywallEnabled) "FO_language_backpress_clicked" else "language_backpress_clicked",
                    if (Constants.isPaywallEnabled) "FO_language_backpress_clicked" else "language_backpress_clicked"
                )
                handleBackPress()
            }
        })
    }

    private fun handleBackPress() {
        // Only a launch tagged "ApprovalActivity" continues the flow forward on back; any other
        // launch simply closes and returns to its caller.
        if (activityIntent == "ApprovalActivity") {
            if (isComingFromSplash)
                FirebaseEventsManager.logEvent(
                    this@LanguageActivity,
                    "language_back_clicked_frm_" + "splash",
                    "language_back_clicked_frm_" + "splash"
                )
            else
                FirebaseEventsManager.logEvent(
                    this@LanguageActivity,
                    "language_back_clicked_frm_" + "settings",
                    "language_back_clicked_frm_" + "settings"
                )
            navigateToNextScreen()
        } else {
            finish()
        }
    }

    private fun setupObservers() {
        // Each emission builds a fresh adapter and marks whatever currentLanguage holds at that
        // moment, or nothing if it has not emitted yet.
        viewModel.languages.observe(this) { languages ->
            setupRecyclerViewWithData(languages)
        }
        // A new selected code also rebuilds the whole adapter, through the companion form, so
        // selection always redraws the full list.
        viewModel.currentLanguage.observe(this) { code ->
            onSelectedLanguageChanged(this, code)
        }

        viewModel.errorMessage.observe(this) {
            // Error messages are observed but not displayed on this screen
        }
    }

    private fun setupClickListeners() {
        binding.appBar.navIcon.setOnClickListener(LanguageActivityClickListener(this, 0))
        binding.appBar.btnGenericAnim.setOnClickListener(LanguageActivityClickListener(this, 1))
    }

    private fun setupRecyclerView() {

        // Only the layout manager is set here; the adapter comes later, when the languages
        // observer fires.
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
    }

    private fun setupRecyclerViewWithData(languages: List<Language>) {
        // The row callback forwards the picked code and name to the view model, which holds the
        // pending choice that save later reads from saveStatus.
        val adapter = LanguageAdapter(languages, this, viewModel.currentLanguage.value.orEmpty()) { languageCode, languageName ->
            viewModel.onLanguageSelected(languageCode, languageName)
        }
        languageAdapter = adapter
        binding.recyclerView.adapter = adapter
    }


    private fun handleSaveLanguage() {
        val status = viewModel.saveStatus.value.orEmpty()
        // Example: device locale "en", current "en", pick "fr": "fr" differs from both, so it is
        // saved and the screen navigates forward even from settings. If the pick equals the device
        // or current language, nothing is saved and the routing below runs. An empty pick passes
        // both checks and logs "not selected".
        if (Locale.getDefault().language != status && status != viewModel.currentLanguage.value.orEmpty()) {
            if (status.isNotEmpty()) {
                viewModel.saveLanguage(this@LanguageActivity, status)
                navigateToNextScreen()
                return
            } else {
                viewModel.analyticsService.logEvent(
                    this@LanguageActivity,
                    if (Constants.isPaywallEnabled) "fo_language_not_selected" else "language_not_selected",
                    "Event is Triggered when user not selected language"
                )
            }
        }
        // Reached when nothing was saved; same routing as back: forward for the approval flow,
        // otherwise close.
        if (activityIntent == "ApprovalActivity") {
            navigateToNextScreen()
        } else {
            finish()
        }
    }

    private fun navigateToNextScreen() {
        // The view model picks the target class from the launch origin, the launch tag and the two
        // remote flags.
        val destinationClass = viewModel.determineDestinationScreen(
            context = this,
            isComingFromSplash = isComingFromSplash,
            activityIntent = activityIntent,
            shouldShowOnboarding = shouldShowOnboarding,
            shouldShowIAP = shouldShowIAP
        )

        val intent = Intent(this, destinationClass)
        // NEW_TASK is added only off the splash path; the outgoing intent always marks itself as
        // coming from start.
        if (!isComingFromSplash) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Constants.isFromStartKey, true)

        // Marks the screen as shown before any ad, so the mark holds even if the ad flow never
        // reaches a callback.
        viewModel.setLanguageShown(this@LanguageActivity)

        val isPremium = this@LanguageActivity.isPremium()
        val isFirstOpenShown = this@LanguageActivity.isFirstAppOpenShown()
        val isFoSplashPending = this@LanguageActivity.isFoSplashRetryPending()
        val isFoInterLoaded = AdsManagerX.isInterstitialLoaded(AdConfigManager.FO_INTER_SPLASH_AD)
        
        // All five must hold. A premium user, an app whose first-open ad was already shown, or one
        // whose ad is not loaded goes straight to the else branch.
        val canShowSplashInter = isComingFromSplash && 
                                 !isPremium && 
                                 !isFirstOpenShown && 
                                 isFoInterLoaded && 
                                 isFoSplashPending

        if (canShowSplashInter) {
            // Eligibility is cleared before showing, so a second navigation cannot show the ad
            // again.
            this@LanguageActivity.disableFoSplashEligible()
            
            lifecycleScope.launch {
                AdInterstitialShow.showInterstitialAd(this@LanguageActivity, object : AdShowCallback {
                    // The next screen starts only after dismissal, and finishing afterwards keeps
                    // back from returning here.
                    override fun onAdDismissed() {
                        this@LanguageActivity.startActivity(intent)
                        this@LanguageActivity.finish()
                    }

                    // A failed show clears the retry flag and then proceeds exactly as a dismissal
                    // does.
                    override fun onAdShowFailed() {
                        this@LanguageActivity.setFoSplashRetryPending(false)
                        this@LanguageActivity.startActivity(intent)
                        this@LanguageActivity.finish()
                    }

                    // AdInterstitialShow reports a skipped show as a failed one (onAdShowFailed).
                    fun onAdSkipped() {
                        this@LanguageActivity.setFoSplashRetryPending(false)
                    }
                }, false)
            }
        } else {
            // Without an ad the hand-off is immediate.
            this@LanguageActivity.startActivity(intent)
            this@LanguageActivity.finish()
        }
    }

    private fun fetchFirebaseConfig() {
        lifecycleScope.launch {
            // The service gets the binding and a LanguageFlagsUpdater for this activity, through
            // which shouldShowOnboarding and shouldShowIAP get their remote values.
            firebaseConfigService.fetchRemoteConfig(
                this@LanguageActivity,
                binding,
                LanguageFlagsUpdater(this@LanguageActivity)
            )
        }
    }

    /**
     * Static forms of this screen's callbacks, as the Java helpers beside it call them.
     */
    companion object {
        /**
         * Same routing as system back, but without the backpress analytics event the dispatcher
         * callback logs.
         */
        @JvmStatic
        fun onBackClicked(activity: LanguageActivity, view: View) = activity.handleBackPress()

        /**
         * Logs the origin-specific save event and the paywall-dependent one, then runs the
         * save-and-route logic.
         */
        @JvmStatic
        fun onSaveClicked(activity: LanguageActivity, view: View) {
            if (activity.isComingFromSplash)
                FirebaseEventsManager.logEvent(
                    activity,
                    "language_save_clicked_frm_" + "splash",
                    "language_save_clicked_frm_" + "splash"
                )
            else
                FirebaseEventsManager.logEvent(
                    activity,
                    "language_save_clicked_frm_" + "settings",
                    "language_save_clicked_frm_" + "settings"
                )
            activity.viewModel.analyticsService.logEvent(
                activity,
                if (Constants.isPaywallEnabled) "fo_language_save_button_clicked" else "language_Save_Button_Clicked",
                "Event is Triggered when save button clicked on language screen"
            )
            activity.handleSaveLanguage()
        }

        /**
         * Typed Any and returning Unit, so Java callers receive an Object.
         */
        @JvmStatic
        fun onLanguageListChanged(activity: LanguageActivity, languages: List<Language>): Any =
            activity.setupRecyclerViewWithData(languages)

        @JvmStatic
        fun onSelectedLanguageChanged(activity: LanguageActivity, code: String): Any {
            // Falls back to an empty list if languages has not emitted, giving an empty adapter
            // until the list observer rebuilds it.
            val adapter = LanguageAdapter(activity.viewModel.languages.value ?: emptyList(), activity, code) { languageCode, languageName ->
                onLanguageSelected(activity, languageCode, languageName)
            }
            activity.languageAdapter = adapter
            activity.binding.recyclerView.adapter = adapter
            return Unit
        }

        /**
         * Forwards to the view model; the recycler variant below does the same.
         */
        @JvmStatic
        fun onLanguageSelected(activity: LanguageActivity, languageCode: String, languageName: String): Any =
            activity.viewModel.onLanguageSelected(languageCode, languageName)

        @JvmStatic
        fun onRecyclerLanguageSelected(activity: LanguageActivity, languageCode: String, languageName: String): Any =
            activity.viewModel.onLanguageSelected(languageCode, languageName)

        /**
         * Only logs; the success path leaves App.isLoaded unchanged.
         */
        @JvmStatic
        fun onInterstitialLoaded(): Any =
            logError("AdInterstitialX: Ad loaded successfully", "AdInterstitialX")

        @JvmStatic
        fun onInterstitialDenied(): Any =
            logError("AdInterstitialX: Ad request denied - this might be due to ad network issues or invalid ad unit ID", "AdInterstitialX")
    }
}
