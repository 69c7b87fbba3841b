/*
 * Builds the premium subscription screen and hands most of its behavior to an injected
 * SubscriptionDelegates. onCreate inflates the layout and loads a native ad only for non-premium
 * users. It then passes the views, both view models and the launch flag to the delegates before
 * calling their setup steps in a fixed sequence. Finally, it restyles the payment section and
 * action button. The Back button sends the user to MainActivity or to normal back handling, and
 * onStart and onDestroy are forwarded to the delegates.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.setTransparentSystemBars
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.databinding.ActivitySubscriptionsBinding
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegates
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    private val proCongratsViewModel: ProCongratsViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    /**
     * Read from the launching intent in onCreate, defaulting to false. It decides whether Back
     * opens MainActivity or uses the default back behavior.
     */
    private var isFromStart: Boolean = false


    /**
     * Stays null until onCreate inflates the layout. Every use goes through a safe call, so code
     * that runs before inflation skips its view work.
     */
    private var binding: ActivitySubscriptionsBinding? = null

    /**
     * Hilt fills this field during super.onCreate, so it can only be used after that call.
     */
    @Inject
    lateinit var subscriptionDelegates: SubscriptionDelegates

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this)
        setTransparentSystemBars()
        // Lets the content draw behind the status and navigation bars, matching the transparent
        // bars set just above.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Initialize the binding
        binding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Premium users never trigger this ad load.
        if (!AppPreferences.isPremium(this)) AdsManagerX.loadAd(
            this,
            AdConfigManager.HOME_NATIVE
        )

        logFirebase(
            this,
            "pro_screen_default_shown",
            "pro_screen_default_shown"
        )

        // Read before the delegates are initialized, because the flag is passed into them.
        isFromStart = intent.getBooleanExtra(Constants.isFromStartKey, false)

        binding?.let {
            it.textTitle.setText(getString(R.string.watching_videos_get_pro_functionality))

            // The views, view models and flag are handed over here, before any of the delegate
            // setup calls below, and the final argument is passed as an empty string.
            subscriptionDelegates.initialize(
                subscriptionViewModel,
                it.imageView,
                it.lottieView,
                it.recyclerViewSecondary,
                it.actionButton,
                it.textSecondary,
                it.progressBar,
                it.textInfo,
                this,
                isFromStart,
                this,
                it.paymentSubscription,
                it.recyclerView,
                proCongratsViewModel,
                ""
            )
        }

        subscriptionDelegates.observeViewModels()
        subscriptionDelegates.setupClickListeners()
        subscriptionDelegates.setupRecyclerView()
        subscriptionDelegates.checkInternet()
        subscriptionDelegates.setupOffersRecycler()
        subscriptionDelegates.applyButtonAnimation()
        // Runs after the delegate setup, so this styling is the last view change made in onCreate.
        setViewVisibility()
    }


    /**
     * Returns the binding it styled, or null if nothing was inflated, and onCreate ignores the
     * result.
     */
    private fun setViewVisibility(): ActivitySubscriptionsBinding? {
        return binding?.apply {
            // Load and apply custom font
            val typefaceRegular =
                ResourcesCompat.getFont(this@SubscriptionActivity, R.font.font_regular)
            // If the font cannot be loaded, the payment section keeps its existing fonts.
            typefaceRegular?.let {
                // Apply font to all TextViews recursively
                applyCustomFontToAllTextViews(paymentSubscription.root, it)
            }
            paymentSubscription.paymentLayout.background = null

            paymentSubscription.paymentTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.img_60),
                null,
                null
            )
            paymentSubscription.paymentTitle.setGravity(Gravity.CENTER_HORIZONTAL)

            actionButton.apply {

                // Pulse animation that prompts the user to tap the button
                val buttonAnimator = ButtonAnimator(root)
                buttonAnimator.startAnimation()

                // Set text color to white
                paymentSubscription.paymentTitle.setTextColor(ContextCompat.getColor(this@SubscriptionActivity, R.color.white))

                // Apply background and text color to the action button
                root.background = ContextCompat.getDrawable(
                    this@SubscriptionActivity,
                    R.drawable.borders_btn_subscription
                )
                btnAction.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@SubscriptionActivity,
                            R.color.white
                        )
                    )
                )
            }
        }
    }

    /**
     * Walks the view tree depth-first, so a layout holding one TextView and a nested group with
     * two TextViews sets all three. Buttons also get the font because they are TextView
     * subclasses, and views that are neither type are skipped.
     */
    fun applyCustomFontToAllTextViews(view: View, typeface: Typeface) {
        when (view) {
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyCustomFontToAllTextViews(view.getChildAt(i), typeface)
                }
            }

            is TextView -> {
                view.typeface = typeface
            }
        }
    }

    override fun onBackPressed() {
        logFirebase(
            this,
            "pro_screen_default_back_press_btn_clicked",
            "pro_screen_default_back_press_btn_clicked",
        )
        val screenName = intent.getStringExtra("INTENT_PASS")
        // The extra is matched against "Location" ignoring case, and either outcome then branches
        // on isFromStart in the same way.
        if (screenName != null && screenName.equals("Location", ignoreCase = true)) {
            if (isFromStart) {
                // When the screen was opened at startup, this opens MainActivity and closes this
                // screen instead of going back.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            if (isFromStart) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // Set after whichever navigation path was taken.
        Constants.isAutoConnect = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Delegate cleanup runs after the activity's own teardown.
        subscriptionDelegates.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The transparent bars are applied again on every resume, not only in onCreate.
        setTransparentSystemBars()
    }

    override fun onStart() {
        super.onStart()
        // The start event is forwarded so the delegates can react each time the screen becomes
        // visible.
        subscriptionDelegates.onStart()
    }
}
