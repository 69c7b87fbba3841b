package com.garvira.vpn.proxy.appLevel.extensions

import android.util.Property
import android.view.WindowManager

/**
 * A property accessor for animating [WindowManager.LayoutParams] parameters.
 * This is used with ObjectAnimator to smoothly transition the x-coordinate of a window.
 * It interacts with the underlying WindowManager.LayoutParams object to get and set
 * the horizontal position (x) of a window.
 */
class ShakeMeAnimatorProperty protected constructor() : Property<WindowManager.LayoutParams, Int>(
    null, null
) {
    override fun get(o: WindowManager.LayoutParams): Int {
        return o.x
    }

    /**
     * Only changes the params object. The window moves once these params reach
     * WindowManager.updateViewLayout.
     */
    override fun set(o: WindowManager.LayoutParams, value: Int) {
        o.x = value
    }
}
