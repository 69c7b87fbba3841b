/*
 * Supplies view-model creation extras on demand: the producer's result if present, otherwise the
 * activity's defaults.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

private class SplashExtrasProvider<T>(
    private val activity: ComponentActivity,
    private val producer: (() -> T)?,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = producer?.invoke() ?: (activity.defaultViewModelCreationExtras as T)
}
