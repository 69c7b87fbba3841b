/*
 * Shows the subscription screen: it styles the layout for one of two themes and hands its views to
 * the injected SubscriptionDelegates, which loads and shows offers and plan details. onCreate
 * inflates the binding, applies full-screen and blur setup, and styles the views according to
 * AppConfig.proScreenTheme. It then calls setup on the delegates, and only after that starts
 * network monitoring, wires both recyclers and calls loadOffers and loadDetails. onResume and
 * onDestroy switch the delegates' closing flag, and onDestroy also stops network monitoring. Back
 * navigation returns to MainActivity when the screen was opened from there.
 */
package com.garvira.vpn.proxy.feature.subscription

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.app.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import ea.StatusBarHelper
import ga.AppUtils
import javax.inject.Inject
import ma.ActivitySubscriptionsFlavourTwoBinding
import u9.AppConfig
import x9.AppThemeConst
import xa.SubscriptionOffersViewModel
import yb.BaseVpnActivity
import yb.SubscriptionDetailsViewModel
import z9.CardAnimator
import zb.PlanAdapter
import cc.SubscriptionDelegates

@AndroidEntryPoint
class SubscriptionFlavourTwoActivity : BaseVpnActivity() {

    //delegates
    @Inject
    lateinit var subscriptionDelegates: SubscriptionDelegates

    /**
     * Nullable because it is assigned only in onCreate; later code reaches views through safe
     * calls or a let block.
     */
    private var binding: ActivitySubscriptionsFlavourTwoBinding? = null
    /**
     * Read from the AppConfig.EXTRA_FROM_MAIN extra in onCreate, defaulting to false when the
     * extra is absent. It decides whether back opens MainActivity and is also passed to the
     * delegates.
     */
    private var launchedFromMain: Boolean = false

    private val offersViewModel: SubscriptionOffersViewModel by viewModels()
    private val detailsViewModel: SubscriptionDetailsViewModel by viewModels()

    override fun onBackPressed() {
        // The "INTENT_PASS" extra is matched case-insensitively against "Location". A missing
        // extra gives null, which fails the == true check and takes the second branch.
        val intentData = intent.getStringExtra("INTENT_PASS")
        if (intentData?.contains("Location", true) == true) {
            // When launched from main, MainActivity is started explicitly and this screen finishes
            // instead of popping the stack.
            if (launchedFromMain) {
                this.startActivity(Intent(this, MainActivity::class.java))
                this.finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            if (launchedFromMain) {
                this.startActivity(Intent(this, MainActivity::class.java))
                this.finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Set on every path, after whichever navigation ran.
        AppConfig.backHandled = true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With decor fitting disabled on the next line, content is drawn behind the system bars.
        AppUtils.applyFullScreen(this)

        //  control WindowInsets and edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivitySubscriptionsFlavourTwoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        //get data from intent
        launchedFromMain = (intent.getBooleanExtra(AppConfig.EXTRA_FROM_MAIN, false))

        //setup status bar
        StatusBarHelper.setup(this)

        binding?.let { binding ->

            binding.incPremiumTop.lottieGlobe.setAnimation(R.raw.splash_001)

            //Activity's content view
            val decorView = window.decorView
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)

            //set up blur
            val windowBackground: Drawable? = decorView.background
            // The blur view samples the activity's content root. The window background is used as
            // the clear drawable so blurred frames have the same backdrop.
            val setupWith = binding.ivBlur.setupWith(rootView)
            setupWith.setFrameClearDrawable(windowBackground)
            setupWith.setBlurRadius(0.4f)

            //round the apply button card
            val cardView = binding.btnApplySubscription.card
            cardView.setRadius(35f)

            //remove details card background
            binding.incDetails.container.background = null

            //set tv with arrow
            val getDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_down)
            binding.incDetails.tvShowMore.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable, null, null)
            binding.incDetails.tvShowMore.gravity = Gravity.CENTER_HORIZONTAL
            //green
            if (AppConfig.proScreenTheme == AppThemeConst.PRO_SCREEN_GREEN.name) {
                // Only the exact PRO_SCREEN_GREEN name selects this green styling; any other
                // value, including an unset one, takes the else branch.
                binding.btnApplySubscription.background.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_button_gradiant)
                binding.ivShadow.visibility = View.VISIBLE
                binding.ivVPN.visibility = View.GONE
                binding.incDetails
                    .tvShowMore
                    .setTextColor(ContextCompat.getColor(this, R.color.parrot))
                binding.btnApplySubscription.text
                    .setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
            } else {
                // INVISIBLE hides the globe and plan title but keeps their layout space, unlike
                // the GONE views.
                binding.incPremiumTop.lottieGlobe.visibility = View.INVISIBLE
                binding.incPremiumTop.tvPremiumPlan.visibility = View.INVISIBLE
                binding.btnApplySubscription.overShadow.visibility = View.GONE
                binding.incDetails.tvShowMore.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.ivVPN.visibility = View.VISIBLE
                binding.shadowView.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black))
                binding.ivShadow.visibility = View.GONE
                binding.root.background = ContextCompat.getDrawable(this, R.drawable.bg_pro_flavour_three)

                val colorState= ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_brown))
                binding.btnApplySubscription.background.backgroundTintList =colorState

                binding.btnApplySubscription.text
                    .setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)))
            }
        }

        // Must run before the delegate calls below, which rely on the views and view models passed
        // here. The details binding and offers recycler are read through the nullable field, so
        // they may be null.
        binding?.let { binding ->
            subscriptionDelegates.setup(
                detailsViewModel = detailsViewModel,
                imgHeadParrot = binding.incPremiumTop.icon,
                progressBar = binding.pbLoading,
                recyclerDetails = binding.rvSubscriptionDetails,
                applyButton = binding.btnApplySubscription,
                termsText = binding.termsOfServices,
                privacyText = binding.privacyPolicy,
                cancelText = binding.cancelAnyTime,
                activity = this,
                launchedFromMain = launchedFromMain,
                vm = this,
                detailsBinding = this.binding?.incDetails,
                offersRecycler = this.binding?.rvOffers,
                offersViewModel = this.offersViewModel
            )
        }

        // Paired with stopMonitoringNetwork in onDestroy.
        subscriptionDelegates.startMonitoringNetwork()

        // A failure while creating or starting the card animation is swallowed, so onCreate still
        // goes on to set up the recyclers and loading.
        try {
            this.binding?.btnApplySubscription?.cardRoot?.let { CardAnimator(it) }?.start()
        } catch (ee: Exception) {
        }

        //setup offers recycler
        subscriptionDelegates.offersRecycler?.let {
            // Offers are listed vertically, using the adapter the delegates build.
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = subscriptionDelegates.createAdapter()
        }
        // Loading starts only after the offers recycler has its layout manager and adapter.
        subscriptionDelegates.loadOffers()
        subscriptionDelegates.loadDetails()

        // Setup plans recycler with 2-column grid
        subscriptionDelegates.planRecycler?.let { rv ->
            rv.layoutManager = GridLayoutManager(this, 2)
            // The new adapter is stored on the delegates and then attached, so the delegates and
            // the RecyclerView refer to the same PlanAdapter. The grid shows two plans per row.
            subscriptionDelegates.planAdapter = PlanAdapter()
            rv.adapter = subscriptionDelegates.planAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The closing flag is raised before network monitoring stops.
        subscriptionDelegates.setClosing(true)
        subscriptionDelegates.stopMonitoringNetwork()
    }

    override fun onResume() {
        super.onResume()
        // Clears the closing flag each time the screen returns to the foreground.
        subscriptionDelegates.setClosing(false)
    }
}
