package com.hm.admanagerx.utility

import android.os.Handler
import android.os.Looper

/**
 * Runs [runnable] on the main thread once the current main-thread work (e.g. the activity start
 * that triggered it) is done.
 */
class HandlerX(runnable: Runnable) {
    init {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
