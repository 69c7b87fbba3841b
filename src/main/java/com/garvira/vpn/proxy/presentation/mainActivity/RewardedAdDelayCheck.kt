/*
 * After six seconds, closes the rewarded-loading dialog. It then shows the main rewarded ad, or
 * logs an analytics event and opens the not-ready dialog.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import com.hm.admanagerx.AdInterstitialLoad
import com.garvira.vpn.proxy.appLevel.extensions.dismissDialogByTag
import com.garvira.vpn.proxy.appLevel.utils.FirebaseEventsManager
import kotlinx.coroutines.delay

suspend fun showRewardedAfterDelay(activity: MainActivity) {
    delay(6000)
    activity.dismissDialogByTag("open_rewarded_is_loading_dialog_tag")
    // The not-ready path needs all three checks to be false. If any one is true, control goes to
    // showMainRewardedAd.
    if (!AdInterstitialLoad.isRewardedAdLoaded() && !AdInterstitialLoad.isRewardedAdAvailable() &&
        !AdInterstitialLoad.isRewardedInterstitialAdAvailable()
    ) {
        FirebaseEventsManager.logEvent(
            context = activity,
            eventName = "dialog_rewarded_not_available_shown",
            eventData = "dialog_rewarded_not_available_shown"
        )
        activity.openRewardedNotReadyDialog()
    } else {
        activity.showMainRewardedAd()
    }
}
