/*
 * Wraps a lambda as a lifecycle observer that runs it on every ON_START event.
 */
package com.garvira.vpn.proxy.ads.adsModule.appOpenAd

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DefaultProcessLifecycleObserver(
    val onStartAction: () -> Unit
) : DefaultLifecycleObserver {


    override fun onStart(owner: LifecycleOwner) {
        onStartAction()

    }

}
