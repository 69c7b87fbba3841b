/*
 * Binds to VpnHandlerService through the application context and relays connect and disconnect
 * events to callbacks supplied by the caller. bindService overwrites connection with a new object
 * on each call, so unbindService only releases the most recent binding. isBound is set by the
 * connection callbacks rather than by bindService, so it turns true only once the system reports
 * the service connected. As a singleton, this state is shared by everything that injects it.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedSwitchFunction
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedCallbacks
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VpnServiceDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {
    var connection: BindServiceConnection? = null
    var isBound = false

    fun bindService(onConnected: ConnectedCallbacks, onDisconnected: ConnectedSwitchFunction) {
        try {
            connection = BindServiceConnection(this, onConnected, onDisconnected)
            val intent = Intent(context, VpnHandlerService::class.java)
            // BIND_AUTO_CREATE starts the service if it is not running; the connection callbacks
            // fire later, not during this call.
            context.bindService(intent, connection!!, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            val message = "Error binding VPN service: ${e.message}"
        }
    }

    fun unbindService() {
        // Releases the latest binding whether or not the service has connected yet.
        if (connection != null) {
            try {
                context.unbindService(connection!!)
                // Clearing connection makes a repeated unbindService a no-op instead of unbinding
                // a connection that is no longer registered.
                connection = null
                isBound = false
            } catch (e: Exception) {
                val message = "Error unbinding service: ${e.message}"
            }
        }
    }

    inner class BindServiceConnection(
        private val dataSource: VpnServiceDataSource,
        private val onConnected: ConnectedCallbacks,
        private val onDisconnected: ConnectedSwitchFunction
    ) : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast requires the service's binder to be a MyBinder; any other IBinder throws
            // ClassCastException here.
            val binder = iBinder as VpnHandlerService.MyBinder
            val vpnService = binder.service
            dataSource.isBound = true
            logDebug("SERVICE", "VPN Service connected successfully")

            onConnected.invoke(vpnService)
        }

        /**
         * Android calls this when the connection is lost, not on unbind; connection is left set,
         * so unbindService can still release the binding.
         */
        override fun onServiceDisconnected(componentName: ComponentName?) {
            dataSource.isBound = false
            logDebug("SERVICE", "VPN Service disconnected")

            onDisconnected.invoke()
        }
    }
}
