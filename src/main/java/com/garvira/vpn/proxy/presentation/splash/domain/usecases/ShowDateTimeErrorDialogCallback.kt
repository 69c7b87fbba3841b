package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

/**
 * Callbacks for the date/time error dialog. They log under the "ShowDialogUseCase" tag.
 */
class ShowDateTimeErrorDialogCallback(
    private val activity: AppCompatActivity
) : AppDialogCallback {

    override fun onConfirm() {
        "ShowDialogUseCase".logDebug("Date time dialog: Main button clicked, opening settings")
    }

    override fun onPremiumClicked() {
        activity.lifecycleScope
    }

    override fun onDismiss() {
        "ShowDialogUseCase".logDebug("Date time dialog: Cancel clicked, finishing activity")
    }
}
