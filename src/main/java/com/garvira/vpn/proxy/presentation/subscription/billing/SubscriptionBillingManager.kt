package com.garvira.vpn.proxy.presentation.subscription.billing

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.subscription.utils.SubscriptionManager
import com.torteren.cloudstorage.presentation.activities.premium.billing.IapConnector

/** The owned purchases the billing service reads go here: an empty list ends premium. */
internal typealias SubscriptionBillingCallback = EmptySubscriptionHandler

/**
 * The subscription screens' side of billing: the connection state, the premium state, the plan
 * prices of the loaded products, and the hooks the view model sets. Premium is set only by a
 * purchase the billing service reports.
 */
class SubscriptionBillingManager(val application: Application) {

    val context: Context get() = application
    val subscriptionManager = SubscriptionManager(application)

    /** Whether the billing client is ready. */
    val connectionState = MutableLiveData<Boolean>()

    /** Whether the user is premium, as the store last reported it. */
    val subscriptionState = MutableLiveData<Boolean>()

    var weeklyPrice = ""
    var monthlyPrice = ""
    var yearlyPrice = ""
    var monthlyDiscountPrice = ""
    var yearlyDiscountPrice = ""
    var freePeriod = ""
    var countryCode = ""

    var onProductsReady: (() -> Any?)? = null
    var onPremiumChanged: ((Boolean) -> Unit)? = null
    var onSubscriptionChanged: ((Boolean) -> Unit)? = null

    var iapConnector: IapConnector? = null

    fun setupBillingConnectionListener() {
        iapConnector?.billingService?.connectionListeners?.add(ManagerBillingConnectionListener(this))
    }

    fun setupSubscriptionListener() {
        iapConnector?.billingService?.subscriptionListeners?.add(ManagerSubscriptionListener(this))
    }

    /**
     * A purchased product becomes an active subscription and the current plan, and makes the user
     * premium; a purchase that is not complete changes nothing.
     */
    fun handlePurchase(info: DataWrappers.PurchaseInfo, success: Boolean) {
        if (!success) {
            logFirebase(context, "purchase_not_completed", "purchase_not_completed_${info.sku}")
            return
        }
        AppPreferences.addSubscription(context, info.sku)
        AppPreferences.setCurrentSubscription(context, info.sku)
        AppPreferences.setPremium(context, true)
        subscriptionState.value = true
        onPremiumChanged?.invoke(true)
        onSubscriptionChanged?.invoke(true)
    }
}
