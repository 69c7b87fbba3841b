/*
 * Handles a tap on a paywall plan card by mapping the tapped position to a weekly, monthly or
 * yearly plan on the SubscriptionDelegatesImpl held as target. Each tap reapplies the saved
 * language, records the choice through AnalyticsHelper and a Firebase event, and writes the global
 * default plan type. It then sets one plan flag in the shared SubscriptionState and calls the
 * matching update method to redraw.
 */
package app.dispatch

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import com.garvira.vpn.proxy.presentation.subscription.SubItemInterface
import com.garvira.vpn.proxy.presentation.subscription.delegates.AnalyticsHelper
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegatesImpl
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionState

/**
 * Forwards callbacks to a fixed [target] object; [kind] selects which handler a callback is
 * routed to. The app constructs it only as the paywall's plan-click listener (kind 23).
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : SubItemInterface {

    override fun onItemClick(p: Int) {
        // target must be a SubscriptionDelegatesImpl; any other object, or null, makes this cast
        // throw before anything else runs.
        val this_ = target as SubscriptionDelegatesImpl
        // Reapplies the saved language to the application before any tracking or button update for
        // this tap.
        AppPreferences.applySavedLanguage(this_.application)
        val subscriptionState: SubscriptionState = this_.subscriptionState
        val analyticsHelper: AnalyticsHelper = this_.analyticsHelper
        // Positions 0, 1 and 2 map to weekly, monthly and yearly; any other position matches no
        // branch and the tap has no further effect.
        when (p) {
            0 -> {
                Constants.defaultPlanType = ""
                analyticsHelper.trackPlanSelected(
                    "weekly",
                    Constants.isPaywallEnabled
                )
                val userComingFrom: String? = this_.userComingFrom
                // The event name carries the entry point when one is set, e.g. userComingFrom
                // "home" gives "weekly_card_clicked_frm_home", while null gives
                // "weekly_card_clicked".
                val button = if (userComingFrom != null) {
                    "weekly_card_clicked_frm_$userComingFrom"
                } else {
                    "weekly_card_clicked"
                }
                val requireContext =
                    analyticsHelper.context.applicationContext
                // The same string is passed as both arguments of logEvent, using the application
                // context taken from analyticsHelper.
                FirebaseEventsManager.logEvent(
                    requireContext,
                    button,
                    button
                )

                // Exactly one of the three flags ends up true, so the state names a single
                // selected plan before the button is redrawn.
                subscriptionState.isWeekly = true
                subscriptionState.isMonthly = false
                subscriptionState.isYearly = false
                // Called only after the flags are set, so the redraw sees the new selection.
                this_.updateWeeklyButton()
            }

            1 -> {
                Constants.defaultPlanType = "monthly"
                analyticsHelper.trackPlanSelected(
                    "monthly",
                    Constants.isPaywallEnabled
                )
                val userComingFrom1: String? = this_.userComingFrom
                val button = if (userComingFrom1 != null) {
                    "monthly_card_clicked_frm_$userComingFrom1"
                } else {
                    "monthly_card_clicked"
                }
                val requireContext2 =
                    analyticsHelper.context.applicationContext
                FirebaseEventsManager.logEvent(
                    requireContext2,
                    button,
                    button
                )

                subscriptionState.isWeekly = false
                subscriptionState.isMonthly = true
                subscriptionState.isYearly = false
                this_.updateMonthlyButton()
            }

            2 -> {
                analyticsHelper.trackPlanSelected(
                    "yearly",
                    Constants.isPaywallEnabled
                )
                val userComingFrom2: String? = this_.userComingFrom
                val button = if (userComingFrom2 != null) {
                    "yearly_card_clicked_frm_$userComingFrom2"
                } else {
                    "yearly_card_clicked"
                }
                val applicationContext2 =
                    analyticsHelper.context.applicationContext
                FirebaseEventsManager.logEvent(
                    applicationContext2,
                    button,
                    button
                )

                // Unlike the other two branches, the yearly branch writes defaultPlanType only
                // after the event has been logged.
                Constants.defaultPlanType = "yearly"
                subscriptionState.isWeekly = false
                subscriptionState.isMonthly = false
                subscriptionState.isYearly = true
                this_.updateYearlyButton()
            }
        }
    }
}
