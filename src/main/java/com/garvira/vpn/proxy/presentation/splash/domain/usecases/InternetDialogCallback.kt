/*
 * Implements the dialog callback contract. Confirm and dismiss only log debug lines under the
 * InternetDialogUseCase tag, and cancel does nothing.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

class InternetDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        logDebug("InternetDialogUseCase", "Retry button clicked - checking connectivity")

    }

    override fun onCancel() {

    }

    override fun onDismiss() {
        logDebug("InternetDialogUseCase", "Cancel clicked - checking internet before deciding")

    }
}
