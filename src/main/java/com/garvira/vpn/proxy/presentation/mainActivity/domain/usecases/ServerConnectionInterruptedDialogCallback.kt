/*
 * Logs confirm and dismiss with the same SERVER_BUSY tag and text as ServerBusyDialogCallback, so
 * the log cannot tell the two dialogs apart, and cancel does nothing.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

class ServerConnectionInterruptedDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("SERVER_BUSY", "⏰ Server busy dialog - Main button clicked")
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
        logDebug("SERVER_BUSY", "⏰ Server busy dialog - Cancel clicked")
    }
}
