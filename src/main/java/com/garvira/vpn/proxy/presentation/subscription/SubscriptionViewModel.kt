/*
 * Holds the subscription screen's state: the plan list, the feature pages, the premium status and
 * navigation events, all fed by one SubscriptionBillingManager built from the Application.
 * loadSubFragments publishes the pages, wires the manager's callbacks and creates the billing
 * connector. The manager's product callback then calls loadSubscriptionItems to rebuild the plans
 * with current prices. updateSubscriptionStatus derives premium from stored active subscriptions
 * and writes it to both the manager and preferences. onCleared destroys the connector created
 * during setup.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hm.admanagerx.ResultDispatcher
import com.torteren.cloudstorage.presentation.activities.premium.billing.IapConnector
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.utils.SingleLiveEvent
import com.garvira.vpn.proxy.presentation.subscription.billing.SubscriptionBillingCallback
import com.garvira.vpn.proxy.presentation.subscription.billing.SubscriptionBillingManager
import com.garvira.vpn.proxy.presentation.subscription.models.SubFragmentDataModel
import com.garvira.vpn.proxy.presentation.subscription.models.SubListModel
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel
import com.garvira.vpn.proxy.presentation.subscription.utils.SubscriptionUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    app: Application
) : ViewModel() {

    private val _subscriptionItems = MutableLiveData<ArrayList<SubscriptionItemsModel>>()
    val subscriptionItems: LiveData<ArrayList<SubscriptionItemsModel>> = _subscriptionItems

    private val _subFragmentItems = MutableLiveData<ArrayList<SubFragmentDataModel>>()
    val subFragmentItems: LiveData<ArrayList<SubFragmentDataModel>> = _subFragmentItems

    /**
     * Same object as subscriptionItems under a second name, so observing either sees the same
     * updates.
     */
    val subscriptionItemsLive: LiveData<ArrayList<SubscriptionItemsModel>> get() = subscriptionItems

    val billingManager = SubscriptionBillingManager(app)
    /**
     * Mirrors the billing manager's connection state. purchaseStatusLive uses it to fall back to
     * preferences when disconnected.
     */
    val hasSubscription = billingManager.connectionState
    val billingStatus = billingManager.subscriptionState

    /**
     * Whether the user is premium: as the store reports it, or, while billing is not connected,
     * as the app's premium preference holds it.
     */
    val purchaseStatusLive: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(billingStatus) { value = it }
        // Whichever source emits last wins. For example, if the store reports true and the
        // connection then drops, the value is replaced by the stored premium preference.
        addSource(hasSubscription) { connected -> if (!connected) value = AppPreferences.isPremium(app) }
    }

    private val _navigationEvent = SingleLiveEvent<Any>()
    val navigationEvent = _navigationEvent
    /**
     * navigationEvent and navigationEventLive are the same object; only the declared type differs.
     */
    val navigationEventLive: LiveData<Any> get() = navigationEvent

    /**
     * Builds the plans in the fixed order weekly, monthly, yearly, so positions 0, 1 and 2 match
     * the indexes SubscriptionAdapter assigns to those plan names. Prices and the free period are
     * read from the billing manager at call time, so calling again after products load refreshes
     * them. Weekly gets an empty period label and no discount price.
     */
    fun loadSubscriptionItems() {
        val items = arrayListOf<SubscriptionItemsModel>()

        items.add(
            SubscriptionUtils.createSubscriptionItem(
                SubscriptionUtils.SubscriptionType.WEEKLY,
                billingManager.weeklyPrice,
                "",
                billingManager.freePeriod,
                null,
                R.string.weekly
            )
        )
        items.add(
            SubscriptionUtils.createSubscriptionItem(
                SubscriptionUtils.SubscriptionType.MONTHLY,
                billingManager.monthlyPrice,
                SubscriptionUtils.getPeriodLabel(billingManager.countryCode),
                billingManager.freePeriod,
                billingManager.monthlyDiscountPrice,
                R.string.monthly
            )
        )
        items.add(
            SubscriptionUtils.createSubscriptionItem(
                SubscriptionUtils.SubscriptionType.YEARLY,
                billingManager.yearlyPrice,
                SubscriptionUtils.getPeriodLabel(billingManager.countryCode),
                billingManager.freePeriod,
                billingManager.yearlyDiscountPrice,
                R.string.yearly
            )
        )

        _subscriptionItems.value = items
    }

    /**
     * Publishes four feature pages, matching the fixed page count of SubViewPagerAdapter, and then
     * wires billing.
     */
    fun loadSubFragments() {
        val fragments = arrayListOf<SubFragmentDataModel>()

        fragments.add(
            createSubFragmentData(
                R.drawable.ic_sub_privacy,
                R.string.protect_your_privacy,
                R.string.secure_your_connection_on_any_network
            )
        )

        fragments.add(
            createSubFragmentData(
                R.drawable.ic_sub_servers,
                R.string.servers_worldwide,
                R.string.enjoy_all_premium_features
            )
        )

        fragments.add(
            createSubFragmentData(
                R.drawable.ic_sub_unlimited,
                R.string.unlimited_access,
                R.string.enjoy_all_premium_features
            )
        )

        fragments.add(
            createSubFragmentData(
                R.drawable.ic_sub_no_logs,
                R.string.no_logs_policy,
                R.string.enjoy_all_premium_features
            )
        )

        _subFragmentItems.value = fragments

        // Register billing manager callbacks and connect to the billing client
        billingManager.onProductsReady = { loadSubscriptionItems() }
        billingManager.onPremiumChanged = ResultDispatcher(15)
        // Each subscription change value is forwarded unchanged as a navigation event.
        billingManager.onSubscriptionChanged = { _navigationEvent.value = it }

        val context: Context = billingManager.application
        // The connector is created only after all three callbacks are set, so results from billing
        // find them in place. The five product IDs are the same strings SubscriptionAdapter maps
        // to plan indexes.
        val connector = IapConnector(
            context,
            listOf("subscription"),
            listOf("weekly", "monthly", "yearly", "monthly_discount", "yearly_discount"),
            listOf("subscription"),
            SubscriptionBillingCallback(billingManager)
        )
        billingManager.iapConnector = connector
        // Both listeners start only after iapConnector is assigned to the manager.
        billingManager.setupBillingConnectionListener()
        billingManager.setupSubscriptionListener()
    }

    /**
     * Counts the user as premium exactly when the stored active subscription list is non-empty. It
     * writes that one result to the manager's state, the premium preference and the current
     * subscription preference. For example, an empty list gives state false, premium false and a
     * current subscription of "".
     */
    fun updateSubscriptionStatus() {
        val subscriptionManager = billingManager.subscriptionManager
        val hasActiveSubscription =
            AppPreferences.getActiveSubscriptions(subscriptionManager.context).isNotEmpty()
        billingManager.subscriptionState.value = hasActiveSubscription
        val application = billingManager.application
        AppPreferences.setPremium(application, hasActiveSubscription)
        AppPreferences.setCurrentSubscription(
            application,
            if (hasActiveSubscription) subscriptionManager.getCurrentSubscription() else ""
        )
        // onPremiumChanged is nullable; with no listener the result is not delivered.
        billingManager.onPremiumChanged?.invoke(hasActiveSubscription)
    }

    override fun onCleared() {
        // Destroys the connector made in loadSubFragments and drops the reference, so it is not
        // reused once the ViewModel is cleared.
        billingManager.iapConnector?.destroy()
        billingManager.iapConnector = null
    }

    companion object {
        /**
         * Builds one feature page. At every call site here, intTwo is a drawable, intThree a title
         * and intFour a text resource; they are wrapped with an empty string as the first field.
         */
        @JvmStatic
        fun createSubFragmentData(
            intTwo: Int,
            intThree: Int,
            intFour: Int
        ): SubFragmentDataModel {
            val dataModel = SubListModel(intTwo, intThree, intFour)
            return SubFragmentDataModel("", dataModel)
        }
    }
}
