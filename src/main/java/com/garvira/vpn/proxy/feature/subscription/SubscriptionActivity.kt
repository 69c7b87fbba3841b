/*
 * Hosts the subscription screen: onCreate inflates the layout binding, passes its views and two
 * view models to an injected SubscriptionDelegates, then runs the delegate's setup calls in a
 * fixed order. Back presses either open MainActivity and finish, or hand off to the back
 * dispatcher, depending on whether the screen was launched from the main activity. Resume and
 * destroy events are forwarded to the same delegate.
 */
package com.garvira.vpn.proxy.feature.subscription

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.garvira.vpn.proxy.app.activity.MainActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import databinding.ActivitySubscriptionsBinding

import compat.WindowInsetsHelper

import viewmodel.SubscriptionOffersViewModel

import core.SubscriptionDetailsViewModel
import core.BaseActivity

import delegates.SubscriptionDelegates

import theme.StatusBarHelper
import utils.AppUtils
import config.AppConfig

@AndroidEntryPoint
class SubscriptionActivity : BaseActivity() {

    private val subscriptionViewModel: SubscriptionOffersViewModel by viewModels()
    private val purchaseViewModel: SubscriptionDetailsViewModel by viewModels()
    private var binding: ActivitySubscriptionsBinding? = null

    @Inject
    lateinit var subscriptionDelegates: SubscriptionDelegates
    /**
     * Set from the launch intent in onCreate; it stays false when the extra is missing.
     */
    private var launchedFromMain: Boolean = false
    override fun onBackPressed() {
        val intentPass = intent.getStringExtra("INTENT_PASS")
        if (intentPass != null && intentPass.startsWith("Location", ignoreCase = true)) {
            if (launchedFromMain) {
                // Starting MainActivity and finishing replaces this screen instead of popping the
                // back stack.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            if (launchedFromMain) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Set after either path, whether this activity finished or the dispatcher handled the
        // press.
        AppConfig.isBackNavigation = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.initActivity(this)
        StatusBarHelper.updateStatusBar(this)
        WindowInsetsHelper.setDecorFitsSystemWindows(window, false)
        val subscriptionsBinding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        binding = subscriptionsBinding
        setContentView(subscriptionsBinding.root)
        // Read before initview because the delegate receives this flag as an argument.
        launchedFromMain = intent.getBooleanExtra(AppConfig.KEY_LAUNCHED_FROM_MAIN, false)
        binding?.apply {
            // This is the only call that passes views and view models to the delegate, and it runs
            // before the argument-free setup calls below.
            subscriptionDelegates.initview(
                purchaseViewModel, incPremiumTop.ivClose, pbLoading, rvSubscriptionDetails,
                btnApplySubscription, termsOfServices, privacyPolicy, cancelAnyTime,
                this@SubscriptionActivity, launchedFromMain, this@SubscriptionActivity,
                binding?.incDetails, binding?.rvOffers, subscriptionViewModel
            )
        }

        subscriptionDelegates.registerNetworkMonitor()
        subscriptionDelegates.animateApplyButton()

        subscriptionDelegates.setupDetailsRecyclerView()
        subscriptionDelegates.showLoadingAndSwapText()
        subscriptionDelegates.setupSubscriptionsRecycler()
        subscriptionDelegates.setupPlansRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()

        subscriptionDelegates.destroy()
    }
    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, not only on creation.
        StatusBarHelper.updateStatusBar(this)
        subscriptionDelegates.resume()
    }
}
