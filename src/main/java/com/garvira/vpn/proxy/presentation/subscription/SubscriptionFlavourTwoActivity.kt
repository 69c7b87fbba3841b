/*
 * Shows a premium subscription screen: reads how it was opened from the launch intent, logs
 * screen-shown events, styles the blur, offer dialog, background and bottom button, then hands the
 * bound views and both view models to an injected SubscriptionDelegates that does the plan
 * loading, clicks and observation. The delegate's initialize call has to come before its other
 * setup calls, and onStart and onDestroy are forwarded to it. Back press logs an event, sets the
 * shared Constants flags and either opens MainActivity in place of this screen or falls back to
 * normal back handling.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.hm.admanagerx.eventsUtil.logEvents
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.getRemoteConfigBoolean
import com.garvira.vpn.proxy.appLevel.extensions.setTransparentSystemBarsCompat
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.databinding.ActivitySubscriptionsFlavourTwoBinding
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegates
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionFlavourTwoActivity : Hilt_SubscriptionFlavourTwoActivity() {

    /**
     * Nullable view binding, assigned once in onCreate and read through safe calls afterwards.
     */
    private var binding: ActivitySubscriptionsFlavourTwoBinding? = null
    private val proCongratsViewModel: ProCongratsViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    private var counter = 0

    @Inject
    lateinit var subscriptionDelegates: SubscriptionDelegates
    
    /**
     * Decides the back-press route: true sends the user to MainActivity instead of the previous
     * screen.
     */
    private var isFromStart = false
    /**
     * Falls back to an empty string when the extra is missing, so event names still build, e.g.
     * "premium_back_press_btn_clicked_frm_" with nothing after it.
     */
    private var userComingFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so the saved language is applied before any views
        // are created.
        AppPreferences.applySavedLanguage(this)

        binding = ActivitySubscriptionsFlavourTwoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Both extras are read before setFireBaseEvents, because its source switch depends on
        // userComingFrom.
        isFromStart = intent.getBooleanExtra(Constants.isFromStartKey, false)
        userComingFrom = intent.getStringExtra(Constants.userFromSubScreenKey) ?: ""

        setFireBaseEvents()

        setTransparentSystemBarsCompat()
        setViewVisibility()

        // Passes the binding's views, both view models and this activity into the delegate; dialog
        // and rvOffers go through binding?. and are typed as nullable.
        binding?.let { bnd ->
            subscriptionDelegates.initialize(
                subscriptionViewModel, bnd.premiumTopLayout.icon,
                bnd.progressBar, bnd.rvPlans, bnd.bottomButton, bnd.tvCaption, bnd.tvFooter, bnd.tvHeader, this, isFromStart, this,
                binding?.dialog, binding?.rvOffers, proCongratsViewModel, userComingFrom
            )
        }

        // These calls all follow initialize, the only place in this activity where the delegate
        // receives its views and view models.
        subscriptionDelegates.observeViewModels()
        subscriptionDelegates.setupClickListeners()
        subscriptionDelegates.checkInternet()
        subscriptionDelegates.setupRecyclerView()
        subscriptionDelegates.setupOffersRecycler()
        subscriptionDelegates.applyButtonAnimation()
    }

    private var isScrollingUp = true
    private var isScrollingDown = false

    override fun onDestroy() {
        super.onDestroy()
        // The delegate's cleanup runs after the activity's own onDestroy.
        subscriptionDelegates.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        subscriptionDelegates.onStart()
    }

    override fun onBackPressed() {
        logEvents(
            "premium_back_press_btn_clicked_frm_${userComingFrom}",
            "premium_back_press_btn_clicked_frm_${userComingFrom}"
        )
        // A missing INTENT_PASS extra gives null, and the nullable equals returns false for it, so
        // that case takes the else branch.
        if (intent.getStringExtra("INTENT_PASS")
                .equals("Location", ignoreCase = true)
        ) {
            // startActivity followed by finish removes this screen, so backing out of MainActivity
            // does not return here.
            if (isFromStart) {
                val intent = Intent(this, MainActivity::class.java)
                // isFirstLaunch becomes true when a rewarded ad is showing or the remote flag is
                // on, and false when neither holds.
                if (Constants.isRewardedAdShowing || getRemoteConfigBoolean(
                        "should_show_offer_dialog_after_splash"
                    )
                ) {
                    Constants.isFirstLaunch = true
                } else {
                    Constants.isFirstLaunch = false
                }
                startActivity(intent)
                finish()
            } else {
                // Here the mapping is reversed: a showing rewarded ad or the remote flag on gives
                // false, neither gives true.
                if (Constants.isRewardedAdShowing || getRemoteConfigBoolean(
                        "should_show_offer_dialog_after_splash"
                    )
                ) {
                    Constants.isFirstLaunch = false
                } else {
                    Constants.isFirstLaunch = true
                }
                // Lets registered back callbacks handle the press; with none registered, the
                // default back behaviour finishes the activity.
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            if (isFromStart) {
                val intent = Intent(this, MainActivity::class.java)
                if (Constants.isRewardedAdShowing || getRemoteConfigBoolean(
                        "should_show_offer_dialog_after_splash"
                    )
                ) {
                    Constants.isFirstLaunch = true
                } else {
                    Constants.isFirstLaunch = false
                }
                startActivity(intent)
                finish()
            } else {
                if (Constants.isRewardedAdShowing || getRemoteConfigBoolean(
                        "should_show_offer_dialog_after_splash"
                    )
                ) {
                    Constants.isFirstLaunch = false
                } else {
                    Constants.isFirstLaunch = true
                }
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Set after either route, so auto-connect is flagged on whichever way the user leaves.
        Constants.isAutoConnect = true
    }

    /**
     * An expression body, so the function returns the apply result: the binding, or null if it was
     * never set.
     */
    private fun setViewVisibility() =
        // Set up blur, colors, animation and backgrounds of the views
        binding?.apply {
            val decorView = window.decorView
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
            val windowBackground = decorView.background

            // Blurs the content root behind blurView, clearing each frame with the window's own
            // background before drawing.
            blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(0.4f)
            // Clears the dialog's blur background so the dialog does not blur on its own.
            dialog.blurView.background = null
            val proDrawable =
                ContextCompat.getDrawable(this@SubscriptionFlavourTwoActivity, R.drawable.ic_congrats)
            // The top slot places the congrats icon above the offer message, and the gravity
            // centres both.
            dialog.tvOfferMessage.setCompoundDrawablesWithIntrinsicBounds(null, proDrawable, null, null)
            dialog.tvOfferMessage.gravity = Gravity.CENTER_HORIZONTAL

            premiumTopLayout.lottieAnimation.setAnimation(R.raw.gradientt)

            // Animates the bottom button's root view and starts the animation right away.
            val buttonAnimator = ButtonAnimator(bottomButton.root)

            buttonAnimator.startAnimation()

            dialog.tvOfferMessage.setTextColor(ContextCompat.getColor(this@SubscriptionFlavourTwoActivity, R.color.color_000000))

            // Load background and set it to the root view
            val background = ContextCompat.getDrawable(this@SubscriptionFlavourTwoActivity, R.drawable.ic_premium_bg_two)
            root.background = background
            val colorWhite = ColorStateList.valueOf(ContextCompat.getColor(this@SubscriptionFlavourTwoActivity, R.color.color_ffffff))
            // White tint on the bottom button, paired with black secondary text just below.
            bottomButton.root.backgroundTintList = colorWhite

            val color = ColorStateList.valueOf(ContextCompat.getColor(this@SubscriptionFlavourTwoActivity, R.color.color_000000))
            bottomButton.secondaryButton.setTextColor(color)
        }

    private fun setFireBaseEvents() {

        // Logged on every entry, whatever the source.
        FirebaseEventsManager.logEvent(
            this,
            "premium_screen_shown",
            "premium_screen_shown"
        )

        // Only these six sources log a per-source event; any other value, the empty default
        // included, matches no branch and logs nothing more.
        when(userComingFrom){
            "settings" -> FirebaseEventsManager.logPremiumScreenShown(
                this,
                "settings")
            "home" -> FirebaseEventsManager.logPremiumScreenShown(
                context = this,
                "home")
            "splash" -> FirebaseEventsManager.logPremiumScreenShown(
                context = this,
                "splash")
            "connected" -> FirebaseEventsManager.logPremiumScreenShown(
                context = this,
                "connected")
            "servers_location" -> FirebaseEventsManager.logPremiumScreenShown(
                context = this,
                "servers_location")
            "onboarding" ->  FirebaseEventsManager.logPremiumScreenShown(
                context = this,
                "onboarding")

        }
    }
}
