/*
 * Defers to the optional producer and falls back to the activity's default extras whenever it
 * yields nothing.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

private class ThirdSplashExtrasProvider<T>(
    private val activity: ComponentActivity,
    private val producer: (() -> T)?,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = producer?.invoke() ?: (activity.defaultViewModelCreationExtras as T)
}
