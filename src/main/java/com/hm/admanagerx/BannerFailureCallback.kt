/*
 * Handles a failed fallback banner by clearing the container, logging the config name, size and
 * error, and reporting a combined native-and-banner failure to the optional callback.
 */
package com.hm.admanagerx

import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

class BannerFailureCallback(val container: FrameLayout?, val config: AdConfigManager, val size: AdSize, val callback: ((String) -> Unit)?) : (String) -> Unit { override operator fun invoke(p1: String) { container?.removeAllViews()
        logError("${config.name} Fallback banner ($size) failed: $p1", "NativeAdLoaderX")
        callback?.invoke("Native ad failed and fallback banner also failed: $p1") } }
