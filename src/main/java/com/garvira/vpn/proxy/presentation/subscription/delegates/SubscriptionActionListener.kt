/*
 * Handles every user action and state callback on the subscription screen through one function
 * object, where caseIndex picks the branch: buying a plan, reacting to connectivity, cancel
 * anytime, closing, opening terms or privacy, and premium-state changes. Each branch reads shared
 * state from SubscriptionDelegatesImpl (internetAvailable, subscriptionState, userComingFrom,
 * skipOfferCheck) as well as Constants and AppPreferences. It then logs analytics events and
 * either starts a billing flow, updates the product list, leaves the screen or shows a dialog.
 * Case 1 writes the internetAvailable flag that case 0 later reads, so connectivity callbacks
 * decide whether a buy click reaches billing.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.hm.admanagerx.pendingAdLiveData
import com.hm.admanagerx.utility.TinyDB
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.extensions.showDialog
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsDialogFragment
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity

/**
 * Implements (Any?) -> Unit so each instance can be passed around as a plain callback. The
 * argument p is read only by case 1 and the default branch, and both cast it to Boolean, so any
 * other type throws there.
 */
class SubscriptionActionListener(
    val delegates: SubscriptionDelegatesImpl,
    val activity: AppCompatActivity,
    val caseIndex: Int // 0=buy click, 1=connectivity change, 2=cancel anytime click, 3=close click, 4=terms click, 5=privacy click, otherwise=premium state change
) : (Any?) -> Unit {
    /**
     * Cases 0 to 5 are fixed, and every other caseIndex value falls through to the premium-state
     * branch.
     */
    override fun invoke(p: Any?) {
        when (caseIndex) {
            0 -> {
                // An empty cache or a null first item turns the click away with the consent_click
                // toast before any network or price check.
                val products = Constants.subscriptionItemsCache
                val isInternet = delegates.internetAvailable
                val helper = delegates.subscriptionHelper
                val validList = products.firstOrNull()
                if (products.isEmpty()) {
                    AppPreferences.showToast(activity, activity.getString(R.string.consent_click))
                } else if (validList == null) {
                    AppPreferences.showToast(activity, activity.getString(R.string.consent_click))
                } else {
                    val priceMissing = validList.price.isNullOrBlank()
                    // Rebuilds the item list from the helper's context on each click only to
                    // compare its first price with "---".
                    val placeholderPrice = com.garvira.vpn.proxy.appLevel.constant.Constants.getSubscriptionItems(helper.context).firstOrNull()?.price == "---"
                    // Only blocked when the cached price is missing and the fresh list still shows the placeholder
                    if (priceMissing && placeholderPrice) {
                        AppPreferences.showToast(activity, activity.getString(R.string.consent_click))
                    } else if (!AppPreferences.isNetworkConnected(activity)) {
                        AppPreferences.showToast(activity, activity.getString(R.string.no_internet_connection))
                    } else if (isInternet) {
                        AppPreferences.showToast(activity, activity.getString(R.string.consent_click))
                    } else {
                        val selected = delegates.subscriptionState
                        // Flags are tested in the order weekly, monthly, yearly, so the first true
                        // one wins, and none true gives "unknown".
                        val selectedPlan = when {
                            selected.isWeekly -> "weekly"
                            selected.isMonthly -> "monthly"
                            selected.isYearly -> "yearly"
                            else -> "unknown"
                        }
                        // Each known plan name maps to itself as the billing product key, and
                        // "unknown" maps to an empty string.
                        val selectedPlanKey = when (selectedPlan) {
                            "weekly" -> "weekly"
                            "monthly" -> {
                                if (AppPreferences.getCurrentSubscription(delegates.activity) != "monthly") {
                                    Constants.currentPlan == "monthly"
                                }
                                "monthly"
                            }
                            "yearly" -> {
                                val current = AppPreferences.getCurrentSubscription(delegates.activity)
                                if (current != "yearly") {
                                    Constants.currentPlan == "yearly"
                                }
                                "yearly"
                            }
                            else -> ""
                        }
                        // The user counts as already subscribed only when the stored current
                        // subscription equals the selected key exactly. That choice decides both
                        // the event wording and which billing call runs.
                        val alreadySubscribed = AppPreferences.getCurrentSubscription(delegates.activity) == selectedPlanKey
                        val oldUser = !alreadySubscribed
                        val isFo = Constants.isPaywallEnabled
                        val analytics = delegates.analyticsHelper

                        // Example: with the paywall enabled, monthly selected and not subscribed,
                        // this gives fo_pro_screen_monthly_subscribe_btn_click. The shorter
                        // sub/unsub name below is logged as well.
                        val baseName = buildString {
                            if (isFo) append("fo_")
                            append("pro_screen_")
                            append(selectedPlan)
                            append("_")
                            append(if (oldUser) "subscribe" else "un_subscribe")
                            append("_btn_click")
                        }
                        logFirebase(analytics.context, baseName, baseName)
                        val cleanEventName = "${if (isFo) "fo_" else ""}pro_screen_${selectedPlan}_${if (oldUser) "sub" else "unsub"}_btn_click"
                        FirebaseEventsManager.logEvent(
                            analytics.context.applicationContext,
                            cleanEventName,
                            cleanEventName
                        )
                        if (!alreadySubscribed) {
                            val eventSuffix = delegates.userComingFrom
                            // With userComingFrom X and yearly selected, the key is
                            // yearly_try_for_free_clicked_frm_X. Without an origin, the key
                            // carries no plan name.
                            val tryForFreeKey = if (eventSuffix != null) "${selectedPlan}_try_for_free_clicked_frm_$eventSuffix" else "try_for_free_clicked"
                            FirebaseEventsManager.logEvent(
                                analytics.context.applicationContext,
                                tryForFreeKey,
                                tryForFreeKey
                            )
                        }

                        // An existing subscription goes through startSubscription, otherwise
                        // startPurchase. If the view model, billing manager or connector is null,
                        // nothing runs and no message is shown.
                        if (alreadySubscribed) {
                            delegates.subscriptionViewModel?.billingManager?.iapConnector?.startSubscription(activity, selectedPlanKey)
                        } else {
                            delegates.subscriptionViewModel?.billingManager?.iapConnector?.startPurchase(activity, selectedPlanKey)
                        }
                    }
                }
            }

            1 -> {
                // p is the connectivity value. True clears internetAvailable, which lets case 0
                // proceed to billing.
                if (p as Boolean) {
                    delegates.internetAvailable = false
                } else if (Constants.subscriptionItemsCache.isEmpty()) {
                    delegates.internetAvailable = true
                    delegates.progressBar?.setGone()
                    val products = com.garvira.vpn.proxy.appLevel.constant.Constants.getSubscriptionItems(activity)
                    delegates.updatePrices(products)
                    delegates.getSubscriptionAdapter().submitList(products)
                } else {
                    delegates.internetAvailable = false
                }
            }

            2 -> {
                val name = delegates.analyticsHelper
                val consentManager = delegates.userComingFrom
                // The origin X gives premium_screen_cancel_anytime_clicked_frm_X, and a null
                // origin gives the bare name.
                val key = if (consentManager != null) "premium_screen_cancel_anytime_clicked_frm_$consentManager" else "premium_screen_cancel_anytime_clicked"
                FirebaseEventsManager.logEvent(name.context.applicationContext, key, key)
                // The stored plan, not the on-screen selection, goes to startSubscription. The !!
                // below throws if no subscription is stored.
                val selected = AppPreferences.getCurrentSubscription(delegates.activity)
                delegates.subscriptionViewModel?.billingManager?.iapConnector?.startSubscription(activity, selected!!)
            }

            3 -> {
                val tracker = delegates.analyticsHelper
                val consentManager = delegates.userComingFrom
                val key = if (consentManager != null) "premium_cross_icon_clicked_frm_$consentManager" else "premium_cross_icon_clicked"
                logFirebase(tracker.context, key, key)
                Log.d("logTAG", "setClickListener: ")
                // Matches the INTENT_PASS extra case-insensitively, and a missing extra counts as
                // no match.
                if (activity.intent.getStringExtra("INTENT_PASS")?.equals("Location", true) == true) {
                    // For either origin, skipOfferCheck starts MainActivity and finishes this
                    // screen. updateOfferFlag runs before leaving on all four paths.
                    if (delegates.skipOfferCheck) {
                        val main = Intent(activity, MainActivity::class.java)
                        delegates.updateOfferFlag()
                        delegates.activity?.startActivity(main)
                        delegates.activity?.finish()
                    } else {
                        delegates.updateOfferFlag()
                        delegates.activity?.finish()
                    }
                } else {
                    if (delegates.skipOfferCheck) {
                        val main = Intent(activity, MainActivity::class.java)
                        delegates.updateOfferFlag()
                        delegates.activity?.startActivity(main)
                        delegates.activity?.finish()
                    } else {
                        // Other origins go through the back-press dispatcher, so any callbacks
                        // registered there still run.
                        delegates.updateOfferFlag()
                        delegates.activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
                // Set after whichever exit path ran.
                Constants.isAutoConnect = true
            }

            4 -> {
                val tracker = delegates.analyticsHelper
                val paywall = delegates.userComingFrom
                val tosEventName = if (paywall != null) "premium_terms_clicked_frm_$paywall" else "premium_terms_clicked"
                FirebaseEventsManager.logEvent(tracker.context.applicationContext, tosEventName, tosEventName)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/termsandconditions.html"))
                // Any exception from startActivity, such as no app able to view the page, is
                // swallowed, so the click then only logs the event.
                try { activity.startActivity(intent) } catch (_: Exception) {}
            }

            5 -> {
                val controller = delegates.analyticsHelper
                val flow = delegates.userComingFrom
                // Follows the same pattern as terms: the event name carries the origin suffix, and
                // a failure to open the page is ignored.
                val privacyName = if (flow != null) "premium_privacy_clicked_frm_$flow" else "premium_privacy_clicked"
                FirebaseEventsManager.logEvent(controller.context.applicationContext, privacyName, privacyName)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacypolicy.html"))
                try { activity.startActivity(intent) } catch (_: Exception) {}
            }

            else -> {
                // The cast throws unless p is a Boolean. is_premium is written only when
                // delegates.activity is non-null.
                val hasPremium = p as Boolean
                delegates.activity?.let {
                    pendingAdLiveData
                    TinyDB(it).putBooleanValue("is_premium", hasPremium)
                }
                if (hasPremium) {
                    // Purchase events and the congratulations dialog appear only while
                    // alreadyReloaded reads false, and a missing key counts as false. A false
                    // hasPremium does nothing beyond the is_premium write.
                    val shared = activity.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
                    if (!shared.getBoolean("alreadyReloaded", false)) {
                        // Requires a stored subscription type, and !! throws on null.
                        val subscriptionType = AppPreferences.getCurrentSubscription(activity)!!
                        val isFo = Constants.isPaywallEnabled
                        val tracker = delegates.analyticsHelper
                        // Discount products fold into their base plan, so yearly_discount gives
                        // yearly. Any other value yields null, which skips all three events, but
                        // the dialog is still shown.
                        val planKey = when (subscriptionType) {
                            "weekly" -> "weekly"
                            "monthly" -> "monthly"
                            "yearly" -> "yearly"
                            "monthly_discount" -> "monthly"
                            "yearly_discount" -> "yearly"
                            else -> null
                        }
                        if (planKey != null) {
                            val purchased = buildString {
                                if (isFo) append("fo_")
                                append("user_purchased_")
                                append(planKey)
                            }
                            logFirebase(tracker.context, purchased, purchased)
                            // For the same isFo and planKey, this yields the same string as
                            // purchased above.
                            val purchasedWithFo = "${if (isFo) "fo_user_purchased_" else "user_purchased_"}$planKey"
                            logFirebase(tracker.context, purchasedWithFo, purchasedWithFo)
                            val planEvent = "plan_type_$planKey"
                            // The event name is fixed, and the plan travels as the value, for
                            // example plan_type_monthly.
                            FirebaseEventsManager.logEvent(tracker.context.applicationContext, "premium_successful", planEvent)
                        }
                        // Shown under the open_congratulation_tag tag only when delegates.activity
                        // is non-null.
                        delegates.activity?.showDialog("open_congratulation_tag", ProCongratsDialogFragment())
                    }
                }
            }
        }
    }
}
