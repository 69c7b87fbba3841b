/*
 * Declares the results a VPN operation can report: show an interstitial ad, load a native ad with
 * or without continuing, ask for permission, fail or succeed; nothing here produces them.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import javax.inject.Inject

class VpnOperationsUseCase@Inject constructor(context: Context) {

    sealed class VpnOperationResult {
        /**
         * Each flag is null unless given and isFromRandom is false unless given;
         * LoadNativeAdAndContinue has the same fields, but its isFromRandom is nullable and null
         * by default.
         */
        data class ShowInterstitialAd(
            val foInterShown: Boolean? = null,
            val soInterShown: Boolean? = null,
            val foInterDismissed: Boolean? = null,
            val soInterDismissed: Boolean? = null,
            val isFromRandom: Boolean = false
        ) : VpnOperationResult()
        data class  LoadNativeAdAndContinue( val foInterShown: Boolean? = null,
                                              val soInterShown: Boolean? = null,
                                             val foInterDismissed: Boolean? = null,
                                             val soInterDismissed: Boolean? = null,
                                             val isFromRandom: Boolean? = null) : VpnOperationResult()
        object LoadNativeAd: VpnOperationResult()
        object RequiresPermission : VpnOperationResult()
        data class Error(val message: String? = null) : VpnOperationResult()
        object Success : VpnOperationResult()
    }
}
