/*
 * Wraps a lambda as a LiveData Observer and forwards each delivered value unchanged.
 */
package com.garvira.vpn.proxy.presentation.splash

import androidx.lifecycle.Observer

private class SplashObserverAdapter<T>(
    private val callback: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        callback(value)
    }
}
