/*
 * Calls startCall(false) on the activity, on whatever thread the caller is using.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

fun startCallOnThread(activity: MainActivity) {
    activity.startCall(false)
}
