/*
 * Runs four splash-start use cases concurrently inside one coroutine scope and returns the
 * first-time-event and remote-config results with the elapsed wall time. Because coroutineScope
 * waits for every child, a failure in any task cancels the others and is rethrown from invoke.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ParallelInitializationUseCase @Inject constructor(
    private val clearPreferencesUseCase: ClearPreferencesUseCase,
    private val setAlarmUseCase: SetAlarmUseCase,
    private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    private val checkFirstTimeEventUseCase: CheckFirstTimeEventUseCase
) {
    suspend operator fun invoke(): ParallelInitResult = coroutineScope {
        val startTime = System.currentTimeMillis()

        // Запускаем все задачи одновременно
        val clearPrefs = async { clearPreferencesUseCase() }

        val alarmDeferred = async { setAlarmUseCase() }

        val remoteConfigDeferred = async { fetchRemoteConfigUseCase() }

        val firstTimeDeferred = async { checkFirstTimeEventUseCase() }

        // The await order does not lengthen the run, since all four tasks are already running;
        // invoke returns only after the slowest one finishes.
        val firstTime = firstTimeDeferred.await()
        clearPrefs.await()
        alarmDeferred.await()

        val remoteConfigResult = remoteConfigDeferred.await()

        // Wall time in milliseconds across all four tasks: tasks of 200 ms and 500 ms running
        // together give about 500, not 700.
        val totalTime = System.currentTimeMillis() - startTime

        ParallelInitResult(
            firstTimeEvent = firstTime,
            remoteConfig = remoteConfigResult,
            totalTime = totalTime
        )
    }

    data class ParallelInitResult(
        val firstTimeEvent: CheckFirstTimeEventUseCase.FirstTimeEventResult,
        val remoteConfig: FetchRemoteConfigUseCase.RemoteConfigResult,
        val totalTime: Long
    )
}
