/*
 * Reads the activity's ViewModelStore at call time and returns it cast to T.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.activity.ComponentActivity

private class ThirdSplashStoreProvider<T>(private val activity: ComponentActivity) : () -> T {
    override fun invoke(): T = activity.viewModelStore as T
}
