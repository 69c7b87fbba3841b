/*
 * Launches a coroutine on scope that, for users with neither an active trial nor premium, stores
 * "-1" as currentRemainingTime and broadcasts it unless registration is showing.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.constant.Constants
import kotlinx.coroutines.launch

internal suspend fun MainActivityViewModel.updateRemainingTime() {
    val remainingTime = -1

    // launch returns at once, so this suspend function never waits for the premium check or the
    // broadcast.
    scope.launch {
        if (
            !Constants.isTrialActive &&
            !preferenceRepository.isPremium()
        ) {
            currentRemainingTime = remainingTime.toString()
            println("updated _remainingTime: ${currentRemainingTime?.toInt()?.formatTime()}")
            if (_uiState.value.screen != MainScreen.USER_REGISTRATION)
                BroadcastHelper.emitRemainingTime(appContext, currentRemainingTime)
        }
    }
}
