/*
 * Function object that returns the activity's ViewModelStore, read again on each invoke.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
