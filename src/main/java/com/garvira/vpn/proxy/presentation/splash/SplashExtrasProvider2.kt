/*
 * A missing producer, or one returning null, falls back to the activity's default creation extras,
 * cast unchecked.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

private class SecondSplashExtrasProvider<T>(
    private val activity: ComponentActivity,
    private val producer: (() -> T)?,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = producer?.invoke() ?: (activity.defaultViewModelCreationExtras as T)
}
