/*
 * Handles the connection failed dialog's buttons by writing debug logs under the CONNECTION_FAILED
 * tag, and it changes no state.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

/**
 * Callback implementation for connection failed dialog
 */
class ConnectionFailedDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("CONNECTION_FAILED", "🔴 Connection failed dialog - Main button clicked")
    }

    /**
     * Cancel is left empty, so only confirm and dismiss leave a trace in the log.
     */
    override fun onCancel() {
    }

    override fun onDismiss() {
        logDebug("CONNECTION_FAILED", "🔴 Connection failed dialog - Cancel clicked")
    }
}
