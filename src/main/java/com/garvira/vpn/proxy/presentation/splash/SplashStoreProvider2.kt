/*
 * Hands back the activity's ViewModelStore as T each time it is invoked.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

private class SecondSplashStoreProvider<T>(private val activity: ComponentActivity) : () -> T {
    override fun invoke(): T = activity.viewModelStore as T
}
