/*
 * Waits one second in a coroutine, then loads a different raw animation into the view and plays it
 * once.
 */
package com.garvira.vpn.proxy.app.activity

import bindings.BoostUpBinding
import com.garvira.vpn.proxy.R
import kotlinx.coroutines.delay

suspend fun runBoostUpAnimation(binding: BoostUpBinding) {
    delay(1000)
    binding.apply {
        animationView.setAnimation(R.raw.after_boost_up_volume)
        animationView.repeatCount = 0
        animationView.playAnimation()
    }
}
