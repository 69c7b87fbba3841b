/*
 * Removes the system splash screen view when its attached animation ends, so the view stays until
 * then.
 */
package com.garvira.vpn.proxy.presentation.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.window.SplashScreenView

private class SplashAnimatorListener(private val view: SplashScreenView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.remove()
        }
    }
