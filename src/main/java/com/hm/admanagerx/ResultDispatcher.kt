package com.hm.admanagerx

import com.garvira.vpn.proxy.appLevel.extensions.logDebug

/**
 * Result callback object; kind picks the handler. The only kind constructed, 15, is the
 * subscription view model's premium-changed callback: it logs the new premium state.
 */
class ResultDispatcher(val kind: Int) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        logDebug("ResultDispatcher", "kind $kind: premium $result")
    }
}
