/*
 * Holds a zero default flag and a shared, mutable list of callbacks.
 */
package com.garvira.vpn.proxy.ads.common

internal object AdsUtils {
    const val defaultFlag = 0
    var dialogListener = ArrayList<() -> Unit>()
}
