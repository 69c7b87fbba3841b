/*
 * Mutable holder shared with the animator listeners: AnimatorUpdateDispatcher with kind 0 feeds
 * progressCallback, and AnimationEndListener calls endCallback.
 */
package com.hm.admanagerx.utility

import android.animation.ValueAnimator

class HandlerResumeX {

    var progressCallback: ((Int) -> Unit)? = null

    var endCallback: (() -> Unit)? = null

    /**
     * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var animator: ValueAnimator

}
