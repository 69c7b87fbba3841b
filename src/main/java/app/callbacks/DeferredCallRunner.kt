package app.callbacks

import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.CounterRunnableHolder
import com.garvira.vpn.proxy.presentation.settings.SettingActivity
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity
import com.garvira.vpn.proxy.presentation.subscription.billing.IBillingService

class DeferredCallRunner(
    val type: Int,
    val p1: Any?,
    val p2: Any?
) : Runnable {
    /**
     * Each type expects specific runtime types in p1 and p2. A mismatch throws ClassCastException
     * only when run, not at construction.
     */
    override fun run() {
        when (type) {
            10 -> CounterRunnableHolder.DeferredCallRunner(type, p1, p2).run()
            11 -> SettingActivity.onSubscriptionChecked(p1 as SettingActivity, p2 as Boolean)
            12 -> SpeedTestAdsActivity.pingHost(p1 as SpeedTestAdsActivity, p2 as String)
            13 -> {
                val service = p1 as IBillingService
                val data = p2 as Map<*, *>
                // Purchase listeners are all notified before any subscription listener, each with
                // the same map.
                service.purchaseListeners.forEach { it.onUpdated(data) }
                service.subscriptionListeners.forEach { it.onUpdated(data) }
            }
        }
    }
}
