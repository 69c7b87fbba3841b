/*
 * Builds, on demand, either the subscription list adapter or an internet connectivity checker,
 * chosen by caseIndex. Either one is returned as Any, so callers cast to the type they expect.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.utils.internetBroadCast.InternetConnectivityChecker
import com.garvira.vpn.proxy.presentation.subscription.adapters.ProductDetailsDiffUtilCallback
import com.garvira.vpn.proxy.presentation.subscription.adapters.SubscriptionAdapter
import app.dispatch.CallbackDispatcher

class SubscriptionAdapterProvider(
    val delegates: SubscriptionDelegatesImpl,
    val caseIndex: Int // 0=adapter, otherwise=connectivity checker
) : () -> Any {
    /**
     * Every call creates a new instance, and nothing is cached here.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val dialogFlow = Constants.proScreenVariant
            val diffCallback = ProductDetailsDiffUtilCallback()
            SubscriptionAdapter(
                diffCallback
            ).apply {
                // Item events go to a dispatcher built over the same delegates. The adapter starts
                // with selectedIndex 2 and the current pro screen variant as its screen name.
                itemListener = CallbackDispatcher(delegates, 23)
                screenName = dialogFlow
                selectedIndex = 2
            }
        }

        else -> { InternetConnectivityChecker(delegates.application) }
    }
}
