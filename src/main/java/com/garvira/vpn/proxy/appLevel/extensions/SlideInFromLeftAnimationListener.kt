/*
 * Implements Animation.AnimationListener with empty start, end and repeat callbacks, so attaching
 * it leaves the animation's behaviour unchanged.
 */
package com.garvira.vpn.proxy.appLevel.extensions

import android.view.animation.Animation

class SlideInFromLeftAnimationListener : Animation.AnimationListener {


    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
