/*
 * Tests SubscriptionViewModel on the real Play Billing client, which finds no store under
 * Robolectric. Purchases and product lists are therefore fed in by calling the BillingService's
 * callbacks directly. Every view model comes from connectedViewModel, which loads the
 * sub-fragments, keeps purchaseStatusLive observed and drains the main looper before any
 * assertion. Premium state is kept in AppPreferences, so a test can preset it before the view
 * model exists or read it back afterwards.
 */
package com.garvira.vpn.proxy.presentation.subscription

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.subscription.billing.BillingService
import com.garvira.vpn.proxy.presentation.subscription.billing.BillingServiceListener
import com.garvira.vpn.proxy.presentation.subscription.billing.DataWrappers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The paywall's view model on the real Play Billing client, which finds no store here.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionBillingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun connectedViewModel() = SubscriptionViewModel(app).apply {
        loadSubFragments()
        // An empty observer keeps the LiveData active for the whole test, so a value it derives
        // from other sources is kept up to date.
        purchaseStatusLive.observeForever { }
        // Drains work posted to the main looper, such as billing connection results, before the
        // view model is returned.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cast to BillingService lets tests call onPurchasesUpdated, refresh and its listener list
     * directly.
     */
    private fun billingService(vm: SubscriptionViewModel) =
        vm.billingManager.iapConnector!!.billingService as BillingService

    /**
     * The purchase is built from raw JSON and a placeholder signature. The token is derived from
     * the product id, so each product's purchase has its own token, and the state is set by the
     * caller.
     */
    private fun purchase(product: String, state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"$product",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token-$product","acknowledged":true}""",
        "signature"
    )

    @Test
    fun withNoStoreAPurchaseAttemptLeavesTheUserUnpaid() {
        val vm = connectedViewModel()

        // Both values are false rather than null: the view model reports "not subscribed" after
        // connecting, even with no store.
        assertEquals(false, vm.hasSubscription.value)
        assertEquals(false, vm.purchaseStatusLive.value)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.billingManager.iapConnector!!.startPurchase(activity, "yearly")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppPreferences.isPremium(app))
        assertEquals(false, vm.purchaseStatusLive.value)
    }

    @Test
    fun withNoStoreThePremiumPreferenceDecides() {
        // Set before the view model is built, so its first status comes from the stored
        // preference.
        AppPreferences.setPremium(app, true)

        assertEquals(true, connectedViewModel().purchaseStatusLive.value)
    }

    @Test
    fun aPurchasedSubscriptionMakesTheUserPremiumAndAPendingOneDoesNot() {
        val vm = connectedViewModel()
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

        // A monthly purchase with state 4 must leave the user unpaid.
        billingService(vm).onPurchasesUpdated(ok, mutableListOf(purchase("monthly", 4)))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPreferences.isPremium(app))

        // A yearly purchase with state 0 turns premium on, sets billingStatus, and records yearly
        // as both the only active and the current subscription.
        billingService(vm).onPurchasesUpdated(ok, mutableListOf(purchase("yearly", 0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences.isPremium(app))
        assertEquals(true, vm.billingStatus.value)
        assertEquals(listOf("yearly"), AppPreferences.getActiveSubscriptions(app))
        assertEquals("yearly", AppPreferences.getCurrentSubscription(app))
    }

    @Test
    fun aRefreshWithNoSubscriptionReportsNoneToTheScreen() {
        val vm = connectedViewModel()

        // A refresh with no store finds no subscription, so navigationEvent receives false.
        billingService(vm).refresh()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, vm.navigationEvent.value)
        assertFalse(AppPreferences.isPremium(app))
    }

    @Test
    fun loadedProductsBecomeThePlanRowsInWeeklyMonthlyYearlyOrder() {
        val vm = connectedViewModel()
        fun product(title: String, periods: String, price: String) =
            DataWrappers.ProductDetails(title, periods, listOf(DataWrappers.Price(price, "USD")))

        // Every registered listener is called as Play Billing would call it after a product query.
        // Each listener must be a BillingServiceListener, or the cast throws.
        billingService(vm).subscriptionListeners.forEach {
            (it as BillingServiceListener).onProductsLoaded(mapOf(
                "yearly" to product("Yearly Subscription (VPN)", "P3D,P1Y", "$29.99"),
                "weekly" to product("Weekly Subscription (VPN)", "P1W", "$1.99"),
                "monthly_discount" to product("Monthly Discount (VPN)", "P1M", "$3.99"),
                "monthly" to product("Monthly Subscription (VPN)", "P1M", "$4.99")
            ))
        }

        val rows = vm.subscriptionItemsLive.value!!
        // Rows come out in weekly, monthly, yearly order whatever the map order is.
        // monthly_discount adds no row of its own: its price appears as the monthly row's
        // discount.
        assertEquals(listOf("weekly", "monthly", "yearly"), rows.map { it.PLAN })
        assertEquals(listOf("$1.99", "$4.99", "$29.99"), rows.map { it.price })
        assertEquals("$3.99", rows[1].discount)
        // Yearly's periods are "P3D,P1Y", and the trial days come out as "3". The currency given
        // with the price, USD, is exposed as countryCode.
        assertEquals("3", rows[2].extractNumberTrialDays)
        assertEquals("USD", rows[2].countryCode)
    }
}
