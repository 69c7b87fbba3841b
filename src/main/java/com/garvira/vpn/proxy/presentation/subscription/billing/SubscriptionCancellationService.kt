/*
 * Lets a user cancel a subscription by sending them to the Play Store subscriptions page, then
 * checks whether the subscription is gone. init must run first: it builds the billing client with
 * this object as the purchase listener and starts the connection, whose listener sets
 * billingReady. Each public query method returns early while that flag is false.
 * cancelSubscription stores the product id and callback as a pending pair before redirecting, and
 * onPurchasesUpdated later uses that pair to recheck the purchase after a delay.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFragmentCallback
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionCancellationService(val context: Context) : PurchasesUpdatedListener {

    /**
     * Assigned only in init; the public query methods reach it only after billingReady, which
     * defaults to false, has been set by the connection listener.
     */
    lateinit var billingClient: BillingClient
    /**
     * Written by BillingSetupListener on setup and on disconnect, and read as the gate at the top
     * of each public query method.
     */
    var billingReady = false
    /**
     * Together with pendingProductId, this forms the cancellation that a later purchase update
     * rechecks; both are cleared once a final or pending state is reported.
     */
    var pendingCallback: CancellationCallback? = null
    var pendingProductId: String? = null

    interface CancellationCallback {
        fun onCancelled(productId: String)
        fun onRedirected(productId: String)
        fun onError(message: String)
        fun onPending(productId: String)
    }

    /**
     * The dispatcher is not stored here; it goes to BillingSetupListener, which calls it with the
     * ready flag on setup and with false on disconnect.
     */
    fun init(callback: SubscriptionManagementDispatcher) {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(BillingSetupListener(this,callback))
    }

    /**
     * Nothing is cancelled through the billing API here. A missing purchase reports an error, a
     * PENDING one reports onPending, and any other state records the pending pair and opens the
     * subscriptions page.
     */
    suspend fun cancelSubscription(productId: String, callback: CancellationCallback) {
        if (!billingReady) {
            callback.onError(context.getString(R.string.billing_is_not_ready))
            return
        }

        try {
            // queryPurchasesAsync is the suspending extension, so this waits for Play's answer;
            // any exception it throws lands in the catch below.
            val purchases = withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }

            // find returns the first purchase whose product list contains productId, so only that
            // one is inspected if several match.
            val targetPurchase = purchases.purchasesList.find { purchase ->
                purchase.products.contains(productId)
            }

            if (targetPurchase == null) {
                callback.onError(context.getString(R.string.billing_is_not_ready))
                return
            }

            if (targetPurchase.purchaseState == Purchase.PurchaseState.PENDING) {
                callback.onPending(productId)
                return
            }

            pendingProductId = productId
            pendingCallback = callback
            redirectToPlayStore(productId, callback)

        } catch (e: Exception) {
            logFirebase(
                context,
                "subscription_cancellation_error",
                "error_${e.message}"
            )
            callback.onError(
                "${context.getString(R.string.error_processing_subscription)}: ${e.message}"
            )
        }
    }

    /**
     * Maps the current state to one callback. A missing purchase, or any state other than
     * PURCHASED or PENDING, counts as cancelled. PURCHASED is reported as an error because the
     * subscription is still active.
     */
    suspend fun checkCancellationStatus(productId: String, callback: CancellationCallback) {
        if (!billingReady) {
            callback.onError(context.getString(R.string.billing_is_not_ready))
            return
        }

        try {
            val purchases = withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }

            val targetPurchase = purchases.purchasesList.find { purchase ->
                purchase.products.contains(productId)
            }

            // A subscription absent from the query result is treated as cancelled, unlike in
            // cancelSubscription where it is an error.
            if (targetPurchase == null) {
                callback.onCancelled(productId)
                return
            }

            when (targetPurchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    callback.onError("Subscription is still active")
                }
                Purchase.PurchaseState.PENDING -> {
                    callback.onPending(productId)
                }
                else -> {
                    callback.onCancelled(productId)
                }
            }

        } catch (e: Exception) {
            logFirebase(
                context,
                "manual_check_cancellation_error",
                "error_${e.message}"
            )
            callback.onError("Error checking subscription status: ${e.message}")
        }
    }

    /**
     * Starts the first view intent if some activity resolves it, and otherwise starts a second
     * view intent for the same page. Either way the callback gets onRedirected, and any launch
     * exception becomes onError.
     */
    private fun redirectToPlayStore(productId: String, callback: CancellationCallback) {
        try {
            val deepLinkIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/account/subscriptions")
                // NEW_TASK is needed because startActivity is called on a Context that may not be
                // an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            if (deepLinkIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(deepLinkIntent)
                logFirebase(
                    context,
                    "redirect_to_play_store",
                    "subscription_management_opened"
                )
                callback.onRedirected(productId)
            } else {
                val browserIntent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(browserIntent)
                logFirebase(
                    context,
                    "redirect_to_browser",
                    "subscription_management_browser_opened"
                )
                callback.onRedirected(productId)
            }

        } catch (e: Exception) {
            logFirebase(
                context,
                "redirect_failed",
                "error_${e.message}"
            )
            callback.onError("Failed to open subscription management: ${e.message}")
        }
    }

    /**
     * Each id in activeProductIds that no PURCHASED purchase lists is passed to
     * removeSubscription, then syncSubscriptions runs. syncSubscriptions also runs when billing is
     * not ready and on failure, with the removals skipped. For example, local [a, b] against Play
     * PURCHASED products [a] removes only b.
     */
    suspend fun syncSubscriptionsWithPlayStore(
        activeProductIds: ArrayList<String>,
        removeSubscription: SubscriptionManagementDispatcher,
        syncSubscriptions: SubscriptionFragmentCallback
    ) {
        if (!billingReady) {
            logFirebase(
                context,
                "sync_subscriptions",
                "billing_client_not_connected"
            )
            syncSubscriptions()
            return
        }

        try {
            val purchases = withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }

            // flatMap flattens multi-product purchases into one id list; PENDING and other states
            // are filtered out, so their products count as inactive.
            val activePlayStoreProductIds = purchases.purchasesList
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .flatMap { it.products }

            logFirebase(
                context,
                "sync_subscriptions",
                "local_count:${activeProductIds.count()} playstore_count:${activePlayStoreProductIds.count()}"
            )

            // The list is only read here; removing an entry is left to the dispatcher.
            activeProductIds.forEach { productId ->
                if (!activePlayStoreProductIds.contains(productId)) {
                    logFirebase(
                        context,
                        "subscription_sync_removed",
                        "removed_${productId}"
                    )
                    removeSubscription(productId)
                }
            }

            syncSubscriptions()

        } catch (e: Exception) {
            logFirebase(
                context,
                "sync_subscriptions_error",
                "error_${e.message}"
            )
            syncSubscriptions()
        }
    }

    /**
     * Does nothing unless both pending fields are set. Not found or a state other than PURCHASED
     * and PENDING gives onCancelled, and PENDING gives onPending; both outcomes clear the pair.
     * PURCHASED only logs and keeps the pair, so the next OK purchase update checks again.
     */
    private suspend fun checkPendingCancellationStatus() {
        pendingProductId?.let { productId ->
            pendingCallback?.let { callback ->
                try {
                    // Waits 2000 ms before querying; delay suspends without blocking the main
                    // thread this runs on.
                    delay(2000)
                    val purchases = withContext(Dispatchers.IO) {
                        billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    }

                    val targetPurchase = purchases.purchasesList.find { purchase ->
                        purchase.products.contains(productId)
                    }

                    if (targetPurchase == null) {
                        logFirebase(
                            context,
                            "subscription_cancellation_confirmed",
                            "subscription_${productId}_not_found"
                        )
                        callback.onCancelled(productId)
                        pendingProductId = null
                        pendingCallback = null
                    } else {
                        when (targetPurchase.purchaseState) {
                            Purchase.PurchaseState.PURCHASED -> {
                                logFirebase(context, "subscription_still_active", "subscription_${productId}_still_active")
                            }
                            Purchase.PurchaseState.PENDING -> {
                                logFirebase(context, "subscription_cancellation_pending", "subscription_${productId}_pending")
                                callback.onPending(productId)
                                pendingProductId = null
                                pendingCallback = null
                            }
                            else -> {
                                logFirebase(context, "subscription_state_changed", "subscription_${productId}_state_${targetPurchase.purchaseState}")
                                callback.onCancelled(productId)
                                pendingProductId = null
                                pendingCallback = null
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors are only logged; the callback is not notified and the pending pair
                    // stays set.
                    logFirebase(context, "check_cancellation_status_error", "error_${e.message}")
                }
            }
        }
    }

    /**
     * Called by the billing client for purchase updates; only an OK response starts the
     * pending-cancellation recheck, and other codes are just logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val logMessage = "responseCode:${billingResult.responseCode} debugMessage: ${billingResult.debugMessage}"
        logFirebase(context, "onPurchasesUpdated", logMessage)

        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                logFirebase(context, "onPurchasesUpdated", "purchase: $purchases")
                // Launched in a Main-dispatcher scope because this listener cannot suspend, so the
                // recheck and its callbacks run on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    checkPendingCancellationStatus()
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                logFirebase(context, "onPurchasesUpdated", "User canceled the purchase")
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logFirebase(context, "onPurchasesUpdated", "The user already owns this item")
            }
            else -> {
                logFirebase(context, "onPurchasesUpdated", "Other error: ${billingResult.responseCode}")
            }
        }
    }

}
