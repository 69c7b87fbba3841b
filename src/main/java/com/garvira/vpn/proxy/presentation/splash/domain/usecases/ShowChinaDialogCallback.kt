/*
 * Dialog callback whose confirm action logs the click and dismisses the dialog tagged
 * "open_settings_dialog_tag" from the given activity. Its cancel and dismiss actions do nothing.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import androidx.appcompat.app.AppCompatActivity
import com.garvira.vpn.proxy.appLevel.extensions.dismissDialogByTag
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

class ShowChinaDialogCallback(
    private val activity: AppCompatActivity
) : AppDialogCallback {

    override fun onConfirm() {
        logDebug("ShowDialogUseCase", "China dialog: Main button clicked")
        activity.dismissDialogByTag("open_settings_dialog_tag")
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }
}
