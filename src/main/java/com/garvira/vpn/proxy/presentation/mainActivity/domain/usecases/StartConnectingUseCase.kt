package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context
import android.content.Intent

import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService

import javax.inject.Inject

class StartConnectingUseCase@Inject constructor(private val context: Context) {
    
    /**
     * Outcome of starting a connection: Success, or ServiceError carrying a message.
     */
    sealed class StartConnectingResult {
        object Success : StartConnectingResult()
        data class ServiceError(val message: String) : StartConnectingResult()
    }

    /**
     * Starts VpnHandlerService, which follows the tunnel's state and times the session; the
     * service runs in the foreground only when asked.
     */
    operator fun invoke(foreground: Boolean): StartConnectingResult = try {
        val intent = Intent(context, VpnHandlerService::class.java)
        if (foreground) context.startForegroundService(intent) else context.startService(intent)
        StartConnectingResult.Success
    } catch (e: Exception) {
        StartConnectingResult.ServiceError(e.message ?: e.toString())
    }

}
