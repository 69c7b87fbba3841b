/*
 * Runs the activity's initialize step, then logs an analytics event for the agree-and-continue
 * action.
 */
package com.garvira.vpn.proxy.presentation.splash

import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager

internal fun SplashActivity.agreeContinueClicked() {
    initialize()
    FirebaseEventsManager.logEvent(
        this,
        "agree_continue_clicked",
        "agree_continue_clicked"
    )
}
