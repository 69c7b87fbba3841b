package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Collects the VPN status events of the polling use case.
 */
internal fun startVpnStatusPolling(viewModel: MainActivityViewModel) {
    // This runs in viewModelScope, so collection stops when the view model is cleared.
    viewModel.viewModelScope.launch {
        viewModel.vpnStatusPollingUseCase.startPolling().collect(VpnStatusCollector(viewModel))
    }
}
