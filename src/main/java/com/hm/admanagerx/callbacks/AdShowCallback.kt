package com.hm.admanagerx.callbacks

/**
 * What became of showing a full-screen ad; a caller overrides the outcomes it needs.
 */
interface AdShowCallback {
    fun onAdShown() {}

    fun onAdShowFailed() {}

    fun onAdDismissed() {}
}
