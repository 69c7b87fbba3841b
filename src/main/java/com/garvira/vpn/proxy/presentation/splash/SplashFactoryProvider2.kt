/*
 * Returns the activity's default view-model provider factory, looked up at call time and cast to
 * T.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

// Function type: () -> T - implicit invoke operator
@Suppress("UNCHECKED_CAST")
private class SecondSplashFactoryProvider<T>(private val activity: ComponentActivity) : () -> T {
    override fun invoke(): T = activity.defaultViewModelProviderFactory as T
}
