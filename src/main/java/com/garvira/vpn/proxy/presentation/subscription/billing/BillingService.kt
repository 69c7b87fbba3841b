package com.garvira.vpn.proxy.presentation.subscription.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's billing service on the Play Billing client. connect() opens the client; once setup
 * finishes the connection listeners hear whether it is ready, and if it is, the products are
 * loaded and then the owned subscriptions are read. Every result reaches the listeners on the
 * main thread. Where no store answers, the client is never ready.
 */
class BillingService(
    private val context: Context,
    val productIds: List<String>,
    private val purchasesCallback: (List<Purchase>) -> Unit
) : IBillingService(), PurchasesUpdatedListener, BillingClientStateListener {

    lateinit var mBillingClient: BillingClient
    private val productDetailsMap = HashMap<String, ProductDetails>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Each owned purchase goes to the subscription listeners, then the whole list to the callback. */
    val onPurchasesQueried: (List<Purchase>) -> Unit = { purchases ->
        purchases.forEach { processPurchase(it) }
        purchasesCallback(purchases)
    }

    /** Run by BillingServiceCallback once the products are loaded. */
    val purchasesQuery: suspend CoroutineScope.() -> Unit = {
        withContext(Dispatchers.Main) { refresh() }
    }

    override fun connect() {
        mBillingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        mBillingClient.startConnection(this)
    }

    override fun disconnect() {
        if (::mBillingClient.isInitialized) mBillingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        mainHandler.post {
            connectionListeners.forEach { (it as BillingClientConnectionListener).onConnectionChanged(connected) }
        }
        if (connected) BillingServiceCallback(this, 1).invoke()
    }

    override fun onBillingServiceDisconnected() {
        mainHandler.post {
            connectionListeners.forEach { (it as BillingClientConnectionListener).onConnectionChanged(false) }
        }
    }

    /** Loads the products, tells the purchase then the subscription listeners, then runs done. */
    fun loadProducts(productIds: List<String>, done: () -> Any?) {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            })
            .build()
        mBillingClient.queryProductDetailsAsync(params) { _, productDetailsList ->
            val products = HashMap<String, DataWrappers.ProductDetails>()
            productDetailsList.forEach { details ->
                productDetailsMap[details.productId] = details
                val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
                products[details.productId] = DataWrappers.ProductDetails(
                    details.title,
                    phases.joinToString(",") { it.billingPeriod },
                    phases.filter { it.priceAmountMicros > 0 }
                        .map { DataWrappers.Price(it.formattedPrice, it.priceCurrencyCode) }
                )
            }
            mainHandler.post {
                purchaseListeners.forEach { (it as BillingServiceListener).onProductsLoaded(products) }
                subscriptionListeners.forEach { (it as BillingServiceListener).onProductsLoaded(products) }
                done()
            }
        }
    }

    /** Reads the owned subscriptions again; the answer goes to onPurchasesQueried. */
    override fun refresh() {
        mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            PurchasesQueryListener(this)
        )
    }

    /** Launches the purchase flow for a loaded product with its first offer; else nothing. */
    override fun launchPurchase(activity: Activity, productId: String) {
        val productDetails = productDetailsMap[productId] ?: return
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        mBillingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        )
    }

    /**
     * Opens the store's page of this app's subscription, where the user manages or cancels it
     * (the "cancel anytime" links, and the buy button on the plan already held).
     */
    override fun launchSubscription(activity: Activity, subscriptionId: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://play.google.com/store/account/subscriptions?sku=$subscriptionId&package=${activity.packageName}"
        )))
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach { processPurchase(it) }
        }
    }

    /**
     * A purchased product succeeds (and is acknowledged once); a pending one fails until the store
     * reports it purchased.
     */
    private fun processPurchase(purchase: Purchase) {
        val purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        if (purchased && !purchase.isAcknowledged) {
            mBillingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { }
        }
        purchase.products.forEach { sku ->
            mainHandler.post(BillingResultNotifier(0, this, DataWrappers.PurchaseInfo(sku, purchase), purchased))
        }
    }
}
