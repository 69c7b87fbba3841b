/*
 * Dialog callback for a date-time error, tied to one activity. Confirming opens the system date
 * settings screen, and dismissing the dialog finishes the activity.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

class ShowDateTimeErrorDialogCallback(
    private val activity: AppCompatActivity
) : AppDialogCallback {

    override fun onConfirm() {
        logDebug("ShowDialogUseCase", "Date time dialog: Main button clicked, opening settings")
        // Opens the system date settings screen without closing this activity.
        activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    override fun onCancel() {
        activity.lifecycleScope
    }

    override fun onDismiss() {
        logDebug("ShowDialogUseCase", "Date time dialog: Cancel clicked, finishing activity")
        // Finishing the host activity means that dismissing the dialog also ends the screen that
        // showed it.
        activity.finish()
    }
}
