/*
 * Holds only a callback bundle type with seven function slots for list, server-data, date-time,
 * toast, error and purchase-status events; it has no logic of its own.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

class SetObserverUseCase @Inject constructor() {

    data class ObserverCallbacks(
        val onPremiumListReceived: (String) -> Unit,
        val onServerDataReceived: () -> Unit,
        val onServerDataFailed: () -> Unit,
        val onDateTimeError: () -> Unit,
        val onToastMessage: (String) -> Unit,
        val onError: (String) -> Unit,
        val onPurchaseStatusChanged: (Boolean) -> Unit
    )
}
