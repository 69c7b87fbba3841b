/*
 * Shows a subscription screen with an auto-advancing page slider, a plan list and an action
 * button. onCreate inflates the binding, styles the views and starts observing slider items from
 * SubscriptionViewModel. It then hands the bound views and both view models to the injected
 * SubscriptionDelegates and calls its setup methods in a fixed sequence, and forwards onStart and
 * onDestroy to it. A main-looper Handler advances the pager every four seconds between onResume
 * and onPause. A back press either opens MainActivity and finishes, when launched with the start
 * flag, or falls through to default back handling.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.setTransparentSystemBars
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.databinding.ActivitySubscriptionFlavourThreeBinding
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.adapters.SubViewPagerAdapter
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegates
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionFlavourThreeActivity : Hilt_SubscriptionFlavourThreeActivity() {
    /**
     * Both view models are scoped to this activity through viewModels(), so the delegate receives
     * the same instances the activity itself observes.
     */
    private val proCongratsViewModel: ProCongratsViewModel by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    /**
     * Stays null until the slider LiveData first emits, which keeps autoSlideRunnable from moving
     * the pager before it has an adapter.
     */
    private var subViewPagerAdapter: SubViewPagerAdapter? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read once from the launch intent in onCreate and then used both by the back-press logic and
     * by the delegate.
     */
    private var isFromStart = false

    /**
     * Filled in by Hilt during super.onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var subscriptionDelegates: SubscriptionDelegates

    /**
     * Nullable, so every access uses safe calls; it is assigned in onCreate before any view setup.
     */
    private var binding: ActivitySubscriptionFlavourThreeBinding? = null
    override fun onBackPressed() {
        logFirebase(
            this@SubscriptionFlavourThreeActivity,
            "pro_screen_green_back_press_btn_clicked", "pro_screen_green_back_press_btn_clicked"
        )
        // Compares case-insensitively; a missing extra gives null, which compares false and takes
        // the else branch.
        if (intent.getStringExtra("INTENT_PASS").equals("Location", true)) {
            if (isFromStart) {
                startActivity(
                    Intent(
                        this@SubscriptionFlavourThreeActivity, MainActivity::class.java
                    )
                )
                finish()
            } else {
                // Passes the event to the dispatcher for default back handling instead of opening
                // MainActivity.
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            if (isFromStart) {
                startActivity(
                    Intent(
                        this@SubscriptionFlavourThreeActivity, MainActivity::class.java
                    )
                )
                finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Runs after either branch on every back press.
        Constants.isAutoConnect = true
    }

    private fun setSliderObserver(): SubscriptionViewModel {
        // The observer is tied to this activity's lifecycle; each emission builds a fresh adapter,
        // attaches it and the dots indicator to the pager, and registers a page-change callback.
        subscriptionViewModel.subFragmentItems.observe(this) { items ->
            subViewPagerAdapter = SubViewPagerAdapter(
                supportFragmentManager, lifecycle
            )
            // Throws if the LiveData emits null.
            subViewPagerAdapter?.subScreens = items!!
            binding?.let { binding ->
                val viewPager = binding.viewPager
                viewPager.adapter = subViewPagerAdapter
                binding.dotsIndicator.attachTo(viewPager)
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                    }
                })
            }
        }
        return subscriptionViewModel
    }

    private fun setViewVisibility(): ActivitySubscriptionFlavourThreeBinding? {
        // Returns null and does nothing when binding is null; otherwise it styles the views and
        // returns the binding.
        return binding?.apply {
            setSliderObserver()
            paymentLayout.container.setBackground(null)
            paymentLayout.labelText.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(
                    this@SubscriptionFlavourThreeActivity, R.drawable.ic_sub_off
                ), null, null
            )
            paymentLayout.labelText.gravity = Gravity.CENTER_HORIZONTAL
            ButtonAnimator(actionButton.root).startAnimation()
            paymentLayout.labelText.setTextColor(
                ContextCompat.getColor(
                    this@SubscriptionFlavourThreeActivity,
                    R.color.subText
                )
            )
            root.background = ContextCompat.getDrawable(
                this@SubscriptionFlavourThreeActivity, R.drawable.gradient_1
            )
            actionButton.root.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@SubscriptionFlavourThreeActivity, R.color.white
                )
            )
            actionButton.button.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@SubscriptionFlavourThreeActivity,
                        R.color.subText
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.applySavedLanguage(this@SubscriptionFlavourThreeActivity)
        // Lets content draw behind the system bars, together with setTransparentSystemBars below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySubscriptionFlavourThreeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        logFirebase(
            this@SubscriptionFlavourThreeActivity,
            "pro_screen_green_shown",
            "pro_screen_green_shown",
        )
        // Read before initialize, which receives the value.
        isFromStart = intent.getBooleanExtra(Constants.isFromStartKey, false)

        setTransparentSystemBars()

        setViewVisibility()

        binding?.apply {
            // Runs before the setup calls that follow; the activity is passed in two argument
            // positions.
            subscriptionDelegates.initialize(
                subscriptionViewModel,
                closeIcon,
                progressBar,
                plansRecyclerView,
                actionButton,
                descriptionText,
                subtitleText,
                titleText,
                this@SubscriptionFlavourThreeActivity,
                isFromStart,
                this@SubscriptionFlavourThreeActivity,
                paymentLayout,
                null,
                proCongratsViewModel,
                ""
            )
        }
        // Setup steps on the delegate run in this order after initialize.
        subscriptionDelegates.checkInternet()
        subscriptionDelegates.observeViewModels()
        subscriptionDelegates.setupRecyclerView()
        subscriptionDelegates.setupClickListeners()
        subscriptionDelegates.setupOffersRecycler()
        subscriptionDelegates.applyButtonAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Forwards the start event to the delegate.
        subscriptionDelegates.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards the destroy event to the delegate after the activity's own teardown.
        subscriptionDelegates.onDestroy()
    }

    /**
     * Re-posts itself every 4000 ms on the main looper, so one post in onResume keeps the slider
     * moving until it is removed.
     */
    private val autoSlideRunnable = object : Runnable {
        override fun run() {
            subViewPagerAdapter?.let {
                // Falls back to page 0 when the binding or pager is null.
                val currentPage = binding?.viewPager?.currentItem ?: 0
                // For example, from page 3 (3+1)%4 gives 0, which wraps back to the first page;
                // from page 1 it moves to page 2.
                val nextPage = (currentPage + 1) % 4
                binding?.viewPager?.setCurrentItem(nextPage, true)
            }
            handler.postDelayed(this, 4000L)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first advance comes four seconds after resume, not immediately.
        handler.postDelayed(autoSlideRunnable, 4000L)
    }

    override fun onPause() {
        super.onPause()
        // Clears pending posts, so the slider stops while paused and only one chain runs after the
        // next resume.
        handler.removeCallbacks(autoSlideRunnable)
    }
}
