/*
 * A CountDownTimer created with zero duration and zero interval. onTick divides the remaining
 * millis down to whole seconds, and onFinish throws NullPointerException.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.os.CountDownTimer

/**
 * Timeout timer for consent processing
 */
class ConsentTimeoutTimer : CountDownTimer(0, 0) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
    }

    override fun onFinish() {
        throw NullPointerException()
    }
}
