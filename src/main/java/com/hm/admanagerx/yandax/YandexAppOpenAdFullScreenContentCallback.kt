/*
 * Yandex app open ad event listener whose five callbacks are all empty. Shown, dismissed, failed,
 * clicked and impression events are received and ignored, along with any impression data.
 */
package com.hm.admanagerx.yandax

import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

internal class YandexAppOpenAdFullScreenContentCallback: AppOpenAdEventListener {
    override fun onAdShown() {

    }

    override fun onAdDismissed() {

    }

    override fun onAdFailedToShow(adError: AdError) {
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression(data: ImpressionData?) {
    }
}
