package com.hm.admanagerx.adsanalysis

import android.util.Log
import com.hm.admanagerx.AdConfigManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Counts the events of one ad placement for this process (requests, loads, failures, shows,
 * clicks, impressions) and logs each with the placement's fill and show rates.
 */
class AdAnalyticsTracker(private val placement: String) {

    constructor(adConfigManager: AdConfigManager) : this(adConfigManager.name)

    fun trackAdRequest() = track("request")

    fun trackAdLoaded() = track("loaded")

    fun trackAdLoadFailed() = track("load_failed")

    fun trackAdShow() = track("show")

    fun trackAdShowFailed() = track("show_failed")

    fun trackAdClicked() = track("clicked")

    fun trackAdImpression() = track("impression")

    /** How often [event] happened for this placement in this process. */
    private fun count(event: String): Int = counts["${placement}_$event"] ?: 0

    private fun track(event: String) {
        counts.merge("${placement}_$event", 1, Int::plus)
        val requests = count("request")
        val fillRate = if (requests == 0) 0 else count("loaded") * 100 / requests
        val showRate = if (count("loaded") == 0) 0 else count("show") * 100 / count("loaded")
        Log.d(TAG, "$placement $event: requests=$requests fill=$fillRate% show=$showRate%")
    }

    companion object {
        private const val TAG = "AdAnalyticsTracker"
        private val counts = ConcurrentHashMap<String, Int>()
    }
}
