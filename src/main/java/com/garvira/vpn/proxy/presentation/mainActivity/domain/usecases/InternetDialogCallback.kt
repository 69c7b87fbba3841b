/*
 * Logs the internet dialog's confirm and dismiss under the INTERNET_DIALOG tag and ignores cancel,
 * touching no other state.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

/**
 * Callback implementation for internet dialog
 */
class InternetDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("INTERNET_DIALOG", "🌐 Internet dialog - Main button clicked")
    }

    override fun onCancel() {
    }

    /**
     * Dismiss is logged as a cancel click.
     */
    override fun onDismiss() {
        logDebug("INTERNET_DIALOG", "🌐 Internet dialog - Cancel clicked")
    }
}
