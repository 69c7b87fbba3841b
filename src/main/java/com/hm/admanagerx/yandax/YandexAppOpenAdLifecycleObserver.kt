/*
 * Lifecycle observer that passes a tag and a marker to logError on each ON_START event. Every
 * other lifecycle event uses the interface's default, which does nothing.
 */
package com.hm.admanagerx.yandax

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.logError

internal class YandexAppOpenAdLifecycleObserver: DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        logError("ON_START","-->")
    }

}
