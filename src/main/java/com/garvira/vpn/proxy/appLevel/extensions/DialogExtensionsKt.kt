/*
 * Dismisses a dialog only while it is showing and its activity is alive; exceptions are printed,
 * not thrown.
 */
package com.garvira.vpn.proxy.appLevel.extensions

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

fun Dialog.dismissSafely(activity: FragmentActivity?) {
    try {
        if (isShowing && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
