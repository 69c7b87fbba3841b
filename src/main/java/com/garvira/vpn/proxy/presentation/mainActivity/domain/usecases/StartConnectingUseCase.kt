package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import javax.inject.Inject

class StartConnectingUseCase@Inject constructor(private val context: Context) {
    
    /**
     * Outcome of starting a connection: Success, or ServiceError carrying a message.
     */
    sealed class StartConnectingResult {
        object Success : StartConnectingResult()
        data class ServiceError(val message: String) : StartConnectingResult()
    }

}
