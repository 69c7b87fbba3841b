/*
 * Supplies view-model creation extras from the fragment's host activity, preferring
 * extrasProducer's result when one is set.
 */
package com.garvira.vpn.proxy.presentation.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasLambda1(val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    val extrasProducer: (() -> CreationExtras)? = null

    /**
     * requireActivity throws when the fragment has no host activity.
     */
    override fun invoke(): CreationExtras = ({ extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras })()

}
