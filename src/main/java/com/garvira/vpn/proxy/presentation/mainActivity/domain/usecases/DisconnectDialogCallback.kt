/*
 * On confirm, resets the last show time in AppPreferences to 0 with a null second argument, while
 * cancel and dismiss do nothing.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

class DisconnectDialogCallback : AppDialogCallback {
    override fun onConfirm() {
        AppPreferences.setLastShowTime(0L, null)
    }

    override fun onCancel() { }

    override fun onDismiss() { }
}
