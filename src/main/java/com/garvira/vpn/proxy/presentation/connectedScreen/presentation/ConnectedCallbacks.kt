package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService

/**
 * Shared one-argument callback: [kind] selects what is done with [target] and the argument.
 * Kind 0 is ConnectedViewModel's service-connected callback (VpnServiceDataSource hands it the
 * bound VpnHandlerService).
 */
open class ConnectedCallbacks(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as ConnectedViewModel
                viewModel.vpnHandlerService = arg as VpnHandlerService
                // Service connections are delivered on the main thread, where LiveData.value may
                // be set.
                viewModel.serviceBoundLiveData.value = true
                logDebug("ConnectedViewModel", "VPN Service bound successfully")
            }
        }
    }
}
