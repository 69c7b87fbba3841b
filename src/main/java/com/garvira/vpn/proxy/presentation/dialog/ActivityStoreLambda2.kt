/*
 * Returns the activity's ViewModelStore, letting view models be shared across fragments of that
 * activity.
 */
package com.garvira.vpn.proxy.presentation.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreLambda2(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ({ fragment.requireActivity().viewModelStore })()
}
