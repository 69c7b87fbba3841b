/*
 * Exposes the activity's default view-model factory as a no-argument function, re-read and cast on
 * each call.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

// Function type: () -> T - implicit invoke operator
@Suppress("UNCHECKED_CAST")
private class SplashFactoryProvider<T>(private val activity: ComponentActivity) : () -> T {
    override fun invoke(): T = activity.defaultViewModelProviderFactory as T
}
