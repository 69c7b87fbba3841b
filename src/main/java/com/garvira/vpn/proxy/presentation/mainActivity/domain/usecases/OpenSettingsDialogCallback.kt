/*
 * Logs the open settings dialog's confirm and dismiss under the OPEN_SETTINGS tag and leaves
 * cancel empty, so it opens nothing itself.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

/**
 * Callback implementation for open settings dialog
 */
class OpenSettingsDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("OPEN_SETTINGS", "🔧 Open settings dialog - Main button clicked")
    }

    override fun onCancel() {
    }

    /**
     * Dismiss is logged as a cancel click.
     */
    override fun onDismiss() {
        logDebug("OPEN_SETTINGS", "🔧 Open settings dialog - Cancel clicked")
    }
}
