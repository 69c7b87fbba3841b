/*
 * Logs the server busy dialog's confirm and dismiss under the SERVER_BUSY tag, while cancel does
 * nothing and no state changes.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

class ServerBusyDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("SERVER_BUSY", "⏰ Server busy dialog - Main button clicked")
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
        logDebug("SERVER_BUSY", "⏰ Server busy dialog - Cancel clicked")
    }
}
