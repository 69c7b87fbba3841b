/*
 * Waits one second, then loads the boost-up Lottie animation into the disconnect layout's view and
 * plays it.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.databinding.LayoutDisconnectBinding
import kotlinx.coroutines.delay

suspend fun playBoostUpAnimation(binding: LayoutDisconnectBinding) {
    delay(1000)
    binding.lottieBoostUp.let { animView ->
        animView.setAnimation(R.raw.animation_boost_up)
        // A repeat count of zero plays the animation once.
        animView.repeatCount = 0
        animView.playAnimation()
    }
}
