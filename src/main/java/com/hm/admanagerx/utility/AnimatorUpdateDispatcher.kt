/*
 * Routes each ValueAnimator frame to one of three targets chosen by kind: a HandlerResumeX
 * progress callback, SpeedTestAdsActivity's static update handler, or a ButtonAnimator view's
 * scale. The target is held as Any and cast on every frame, so kind and target type must match or
 * the cast throws ClassCastException.
 */
package com.hm.admanagerx.utility

import android.animation.ValueAnimator
import com.garvira.vpn.proxy.appLevel.utils.views.ButtonAnimator
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity

// kind 0: HandlerResumeX progress, 1: SpeedTestAdsActivity update, otherwise: ButtonAnimator scale
class AnimatorUpdateDispatcher(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // This branch needs an animator that produces Int values; a Float animator fails the
            // cast here.
            0 -> (target as HandlerResumeX).progressCallback?.invoke(animation.animatedValue as Int)
            1 -> SpeedTestAdsActivity.onSpeedAnimatorUpdate(target as SpeedTestAdsActivity, animation)
            else -> {
                // This branch needs Float values, applied equally to both axes so the view scales
                // uniformly.
                val v = animation.animatedValue as Float
                val buttonAnimator = target as ButtonAnimator
                buttonAnimator.view.scaleX = v
                buttonAnimator.view.scaleY = v
                buttonAnimator.view.scaleX = v
                buttonAnimator.view.scaleY = v
            }
        }
    }
}
