/*
 * Supplies ViewModel creation extras as a function object.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The local factory is always null, so the elvis operator always returns the activity's
        // default extras.
        val factory: (() -> CreationExtras)? = null
        return factory?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
