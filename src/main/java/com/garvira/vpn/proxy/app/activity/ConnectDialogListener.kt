/*
 * Responds to each outcome of a connect dialog on behalf of the main activity. Reset and cancel
 * enable the primary, secondary and reward-panel buttons again, remove the reward icon tint, put
 * back the bg_button background and clear the shared App flags q, m and n. Confirm shows the
 * status bar, flags a dialog as active and passes textC or textD to app.a. Dismiss passes textA or
 * textB to app.a, runs the same reset, then flags the dialog inactive and hides the status bar.
 */
package com.garvira.vpn.proxy.app.activity

import androidx.core.content.ContextCompat
import com.garvira.vpn.proxy.R
import config.AppConfig
import de.blinkt.openvpn.core.App
import dialogs.DialogListener
import helpers.StatusBarHelper
import utils.AppUtils

/**
 * On confirm, AppConfig.variantEnabled chooses textC rather than textD, and on dismiss it chooses
 * textA rather than textB; app.a gets the chosen string as both of its arguments.
 */
class ConnectDialogListener(private val activity: MainActivity, private val textA: String, private val textB: String, private val textC: String, private val textD: String) : DialogListener {

    override fun onReset() {
        this.activity.binding!!.mainContent.primaryButton.isEnabled = true
        this.activity.rewardDialogBinding!!.panel.actionButton.isEnabled = true
        this.activity.rewardDialogBinding?.panel?.icon?.imageTintList = null
        this.activity.rewardDialogBinding?.panel?.buttonLayout?.background = ContextCompat.getDrawable(activity, R.drawable.bg_button)
        this.activity.binding!!.mainContent.secondaryButton.isEnabled = true
        App.q = false
        App.m = false
        App.n = false
    }

    override fun onConfirm() {
        StatusBarHelper.show(activity)
        AppUtils.setDialogActive(activity, true)
        if (AppConfig.variantEnabled) {
            activity.app!!.a(textC, textC)
        } else {
            activity.app!!.a(textD, textD)
        }
    }

    override fun onCancel() {
        this.activity.binding!!.mainContent.primaryButton.isEnabled = true
        this.activity.rewardDialogBinding!!.panel.actionButton.isEnabled = true
        this.activity.rewardDialogBinding?.panel?.icon?.imageTintList = null
        this.activity.rewardDialogBinding?.panel?.buttonLayout?.background = ContextCompat.getDrawable(activity, R.drawable.bg_button)
        this.activity.binding!!.mainContent.secondaryButton.isEnabled = true
        App.q = false
        App.m = false
        App.n = false
    }

    override fun onDismiss() {
        if (AppConfig.variantEnabled) {
            activity.app!!.a(textA, textA)
        } else {
            activity.app!!.a(textB, textB)
        }
        this.activity.binding!!.mainContent.primaryButton.isEnabled = true
        this.activity.rewardDialogBinding!!.panel.actionButton.isEnabled = true
        this.activity.rewardDialogBinding?.panel?.icon?.imageTintList = null
        this.activity.rewardDialogBinding?.panel?.buttonLayout?.background = ContextCompat.getDrawable(activity, R.drawable.bg_button)
        this.activity.binding!!.mainContent.secondaryButton.isEnabled = true
        App.q = false
        App.m = false
        App.n = false
        // Reverses the first two steps of onConfirm, which reset and cancel leave in place.
        AppUtils.setDialogActive(activity, false)
        StatusBarHelper.hide(activity)
    }
}
