/*
 * Routes one function-typed handler to unrelated actions selected by kind, casting target,
 * argument and the input to match. Kind 0 clears a container and forwards an error string. Kinds
 * 1, 3 and 4 pass a view click to static handlers of the intro, splash and split-tunnelling
 * screens. Kind 2 delivers a value to an observer only while the SingleLiveEvent is pending. Any
 * other kind starts a subscription purchase for the given ProductDetails.
 */
package com.hm.admanagerx

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.garvira.vpn.proxy.databinding.ActivityIntroBinding
import com.garvira.vpn.proxy.databinding.ActivitySplashBinding
import com.garvira.vpn.proxy.databinding.LayoutAppBarBinding
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity
import com.garvira.vpn.proxy.presentation.mainActivity.utils.SingleLiveEvent
import com.garvira.vpn.proxy.presentation.splash.SplashActivity
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitActivity
import com.garvira.vpn.proxy.presentation.subscription.billing.BillingService

class ViewActionHandler(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? { override operator fun invoke(p1: Any?): Any? { return when (kind) { 0 -> { p1 as String
        (target as FrameLayout?)?.removeAllViews()
        (argument as ((String) -> Unit)?)?.invoke(p1)
        // For kind 2, compareAndSet(true, false) clears the pending flag atomically, so each time
        // the flag is set, at most one onChanged call receives the value.
        Unit } 1 -> { IntroActivity.onIntroViewClicked(target as ActivityIntroBinding,
        argument as IntroActivity, p1 as View) } 2 -> { if ((target as SingleLiveEvent<Any?>).pending.compareAndSet(true, false))
        (argument as Observer<Any?>).onChanged(p1)
        Unit } 3 -> { SplashActivity.onApprovalClicked(target as SplashActivity,
        argument as ActivitySplashBinding, p1 as View
        ) } 4 -> { SplitActivity.onSearchToggleClicked(target as LayoutAppBarBinding,
        argument as SplitActivity, p1 as View
        ) } else -> { val productDetails = p1 as ProductDetails?
        if (productDetails != null) { val productDetailsParams: List<BillingFlowParams.ProductDetailsParams?>
        val billingService = target as BillingService
    // only the first subscription offer is used for the purchase flow
    productDetailsParams = listOf(productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let {
            // With no offer or no offer token, the list holds a single null rather than being
            // empty.
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(it)
                .build()
        })
        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .build()
        // A null ProductDetails skips the purchase. The result of launchBillingFlow is discarded,
        // and Unit is returned.
        billingService.mBillingClient.launchBillingFlow(argument as Activity, billingFlowParams)
        }
        Unit } } } }
