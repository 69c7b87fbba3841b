/*
 * The contract the paywall screens call. Through the binding module, each request for it receives
 * the single app-wide SubscriptionDelegatesImpl.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garvira.vpn.proxy.databinding.ActionButtonBinding
import com.garvira.vpn.proxy.databinding.DialogPaymentSubscriptionBinding
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel

/**
 * What the three paywall screens do alike: they hand their views over in initialize, then set up
 * the plans, billing, observers and clicks through the other calls.
 */
interface SubscriptionDelegates {
    /**
     * Call this first. The other methods work on the views, view models and lifecycle owner passed
     * here, and the nullable views let a screen pass only those its layout has.
     */
    fun initialize(
        subscriptionViewModel: SubscriptionViewModel,
        closeIcon: ImageView?,
        progressBar: ProgressBar?,
        plansRecyclerView: RecyclerView?,
        actionButtonBinding: ActionButtonBinding?,
        titleText: TextView?,
        subtitleText: TextView?,
        termsText: TextView?,
        lifecycleOwner: LifecycleOwner?,
        skipOfferCheck: Boolean,
        activity: AppCompatActivity,
        dialogBinding: DialogPaymentSubscriptionBinding?,
        offersRecyclerView: RecyclerView?,
        proCongratsViewModel: ProCongratsViewModel,
        userComingFrom: String
    )

    fun observeViewModels()

    fun checkInternet()

    fun applyButtonAnimation()

    fun setupRecyclerView()

    fun setupOffersRecycler()

    fun setupClickListeners()

    /**
     * Ends what the setup calls started for the screen that called initialize.
     */
    fun onDestroy()

    fun onStart()
}
