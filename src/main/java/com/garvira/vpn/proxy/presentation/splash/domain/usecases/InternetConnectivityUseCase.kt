package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.content.Context
import com.garvira.vpn.proxy.appLevel.utils.testHttpConnection
import com.garvira.vpn.proxy.appLevel.utils.testHttpConnectionFast
import com.garvira.vpn.proxy.appLevel.utils.testSocketConnection
import com.garvira.vpn.proxy.appLevel.utils.testSocketConnectionFast
import javax.inject.Inject

/**
 * Tells whether the internet can be reached, and how: a network must be up, then a server must
 * answer the quick probes (fast) or the patient ones (slow). The probes go to the servers of
 * InternetValidator.
 */
class InternetConnectivityUseCase @Inject constructor() {

    enum class ConnectionType { FAST_CONNECTION, SLOW_CONNECTION, NO_CONNECTION, VALIDATION_ERROR }

    data class InternetConnectivityResult(
        val isConnected: Boolean,
        val connectionType: ConnectionType,
        val message: String
    )

    suspend operator fun invoke(context: Context): InternetConnectivityResult =
        checkInternetConnectivity(this, context)

    suspend fun checkFastConnection(): Boolean = testSocketConnectionFast() || testHttpConnectionFast()

    suspend fun checkSlowConnection(): Boolean = testSocketConnection() || testHttpConnection()
}
