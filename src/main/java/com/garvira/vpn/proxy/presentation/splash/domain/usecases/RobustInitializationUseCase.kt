/*
 * Runs the splash start-up work concurrently and reports which parts finished. A remote-config
 * fetch and a supervised group of background jobs start side by side inside one coroutineScope.
 * The background jobs are the first-time event check, the timeout watchdog and the alarm setup.
 * Each job writes its outcome into the shared completed and failed lists. Both branches are
 * awaited before the result is built, so the call returns only after every job has ended. Task
 * failures are caught and logged rather than thrown, so a failed task shows up as a null field or
 * a failedTasks entry.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.app.Activity
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class RobustInitializationUseCase @Inject constructor(
    private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    private val checkFirstTimeEventUseCase: CheckFirstTimeEventUseCase,
    private val clearPreferencesUseCase: ClearPreferencesUseCase,
    private val setAlarmUseCase: SetAlarmUseCase,
    private val splashTimeoutUseCase: SplashTimeoutUseCase
) {

    companion object {

        private const val TAG = "RobustInitializationUseCase"
    }

    /**
     * The config and event fields are null when their task failed; completedTasks and failedTasks
     * hold task types in the order the tasks finished.
     */
    data class RobustInitializationResult(
        val remoteConfig: FetchRemoteConfigUseCase.RemoteConfigResult?,
        val firstTimeEvent: CheckFirstTimeEventUseCase.FirstTimeEventResult?,
        val backgroundTasksCompleted: Boolean,
        val hasTimeoutOccurred: Boolean,
        val completedTasks: List<SplashConstants.TaskType>,
        val failedTasks: List<SplashConstants.TaskType>
    )

    suspend fun executeRobustInitialization(activity: Activity): RobustInitializationResult = coroutineScope {
        val completedTasks = mutableListOf<SplashConstants.TaskType>()
        val failedTasks = mutableListOf<SplashConstants.TaskType>()
        var hasTimeoutOccurred = false

        // Launch essential tasks concurrently
        val remoteConfigDeferred = async {
            try {
                // The 30-second limit covers only the fetch; when it expires, withTimeout throws
                // TimeoutCancellationException, which the first catch below handles.
                withTimeout(30.seconds) {
                    fetchRemoteConfigUseCase.executeFetchRemoteConfig({}, {})
                }.also {
                    completedTasks.add(SplashConstants.TaskType.REMOTE_CONFIG)
                }
            } catch (e: TimeoutCancellationException) {
                "$TAG: Remote config timeout".logMessage(TAG)
                // Only the remote-config timeout sets this flag; every other failure leaves it
                // false.
                hasTimeoutOccurred = true
                failedTasks.add(SplashConstants.TaskType.REMOTE_CONFIG)
                null
            } catch (e: Exception) {
                "$TAG: Remote config failed: ${e.message}".logMessage(TAG)
                failedTasks.add(SplashConstants.TaskType.REMOTE_CONFIG)
                null
            }
        }

        // Launch background tasks concurrently (FirstTimeEvent, Timeout, etc.)
        val backgroundTasksDeferred = async { supervisorScope {
            try {
                val firstTimeEventDeferred = async {
                    checkFirstTimeEventUseCase.executeCheckFirstTimeEvent().also {
                        completedTasks.add(SplashConstants.TaskType.FIRST_TIME_EVENT)
                    }
                }

                val timeoutDeferred = async {
                    try {
                        splashTimeoutUseCase.startTimeoutWatchdog(activity)
                        completedTasks.add(SplashConstants.TaskType.TIMEOUT_CHECK)
                    } catch (e: Exception) {
                        "$TAG: Timeout check failed: ${e.message}".logMessage(TAG)
                        failedTasks.add(SplashConstants.TaskType.TIMEOUT_CHECK)
                    }
                }

                val alarmsDeferred = async {
                    setAlarmUseCase.executeSetAlarms()
                    completedTasks.add(SplashConstants.TaskType.ALARMS_SETUP)
                }

                // Wait for all background tasks to complete
                try {
                    withContext(Dispatchers.Default) {
                        // awaitAll throws the first child failure; catching it here lets the
                        // first-time result still be read below.
                        awaitAll(
                            firstTimeEventDeferred,
                            timeoutDeferred,
                            alarmsDeferred,
                        )
                    }
                } catch (e: Exception) {
                    "$TAG: Some background tasks failed".logMessage(TAG)
                }

                // For example, if the alarms throw but the first-time check succeeds, this yields
                // Pair(result, true); if the first-time check itself threw, await rethrows and the
                // outer catch returns Pair(null, false).
                Pair(firstTimeEventDeferred.await(), true)

            } catch (e: Exception) {
                "$TAG: Background initialization failed: ${e.message}".logMessage(TAG)
                Pair(null, false)
            }
        } }

        // Wait for all tasks to complete
        val remoteConfig = remoteConfigDeferred.await()
        val (firstTimeEvent, backgroundCompleted) = backgroundTasksDeferred.await()

        val result = RobustInitializationResult(
            remoteConfig = remoteConfig,
            firstTimeEvent = firstTimeEvent,
            backgroundTasksCompleted = backgroundCompleted,
            hasTimeoutOccurred = hasTimeoutOccurred,
            completedTasks = completedTasks,
            failedTasks = failedTasks
        )

        "$TAG: Robust initialization completed".logMessage(TAG)
        "Completed tasks: ${completedTasks.joinToString()}".logMessage(TAG)
        if (failedTasks.isNotEmpty()) {
            "Failed/timed out tasks: ${failedTasks.joinToString()}".logMessage(TAG)
        }

        return@coroutineScope result
    }
}
