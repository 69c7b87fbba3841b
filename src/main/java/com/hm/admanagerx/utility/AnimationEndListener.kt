/*
 * Animator listener that, when an animation ends, runs the end callback its HandlerResumeX holds
 * at that moment, and does nothing if that callback is null.
 */
package com.hm.admanagerx.utility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationEndListener(
    private val owner: HandlerResumeX
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.endCallback?.invoke()
    }
}
