/*
 * Returns the activity's ViewModelStore, cast unchecked to T, on every invoke.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

private class SplashStoreProvider<T>(private val activity: ComponentActivity) : () -> T {
    override fun invoke(): T = activity.viewModelStore as T
}
