package com.garvira.vpn.proxy.presentation.subscription.delegates

import androidx.lifecycle.Observer
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel

/**
 * Observer of the paywall's lists; kind picks the list: 0 the plan rows billing loaded, which
 * become the cache the buy click reads and fill the prices and the plans list; 1 the offers.
 */
class DelegateCallback(
    val delegates: SubscriptionDelegatesImpl,
    val kind: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as ArrayList<SubscriptionItemsModel>
                Constants.subscriptionItemsCache = items
                delegates.progressBar?.setGone()
                delegates.updatePrices(items)
                delegates.getSubscriptionAdapter().submitList(items)
            }
            else -> delegates.offersAdapter?.submitList(value as ArrayList<OfferDataModel?>)
        }
    }
}
