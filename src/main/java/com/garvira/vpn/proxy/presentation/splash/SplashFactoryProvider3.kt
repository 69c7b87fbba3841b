/*
 * Each invoke reads the activity's current default view-model factory and returns it as T,
 * unchecked.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

// Function type: () -> T - implicit invoke operator
@Suppress("UNCHECKED_CAST")
private class ThirdSplashFactoryProvider<T>(private val activity: ComponentActivity) : () -> T {
    override fun invoke(): T = activity.defaultViewModelProviderFactory as T
}
