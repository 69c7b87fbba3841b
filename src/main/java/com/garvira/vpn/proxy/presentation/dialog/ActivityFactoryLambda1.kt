/*
 * Supplies the host activity's default view-model factory; requireActivity throws if the fragment
 * is detached when this runs.
 */
package com.garvira.vpn.proxy.presentation.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda1(val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = ({ fragment.requireActivity().defaultViewModelProviderFactory })()
}
