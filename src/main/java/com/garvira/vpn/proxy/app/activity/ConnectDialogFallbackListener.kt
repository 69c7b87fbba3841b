/*
 * Handles the four outcomes of a connect dialog for the main activity. Reset and cancel re-enable
 * the primary, secondary and reward-panel buttons, clear the reward icon tint, restore the
 * bg_button background and set the shared App flags q, m and n to false. Confirm shows the status
 * bar, marks a dialog active and calls app.a with textC or textD. Dismiss calls app.a with textA
 * or textB, repeats that reset, then marks the dialog inactive and hides the status bar.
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
 * AppConfig.variantEnabled picks textC over textD on confirm and textA over textB on dismiss, and
 * the chosen string goes to app.a as both arguments.
 */
class ConnectDialogFallbackListener(private val activity: MainActivity, private val textA: String, private val textB: String, private val textC: String, private val textD: String) : DialogListener {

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
        // These two calls undo the first two steps of onConfirm, and neither reset nor cancel
        // makes them.
        AppUtils.setDialogActive(activity, false)
        StatusBarHelper.hide(activity)
    }
}
