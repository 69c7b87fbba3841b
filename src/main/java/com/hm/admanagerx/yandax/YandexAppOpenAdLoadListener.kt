/*
 * Yandex app open ad load listener with empty callbacks: a loaded AppOpenAd is not stored, and a
 * load error is not reported anywhere.
 */
package com.hm.admanagerx.yandax

import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.common.AdRequestError

internal class YandexAppOpenAdLoadListener :AppOpenAdLoadListener{
    override fun onAdLoaded(openAd: AppOpenAd) {

    }

    override fun onAdFailedToLoad(error: AdRequestError) {

    }
}
