/*
 * Implements Animation.AnimationListener for a view Animation; its start and repeat callbacks take
 * no action, so the animation runs on unchanged through them.
 */
package com.garvira.vpn.proxy.appLevel.extensions

import android.view.animation.Animation

class SlideOutToLeftAnimationListener : Animation.AnimationListener {


    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
       throw NullPointerException()
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
