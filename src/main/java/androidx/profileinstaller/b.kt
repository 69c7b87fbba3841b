/*
 * Runs one of three jobs picked by mode b. Mode 0 hands a mode-1 instance to a new single-worker
 * executor so that the profile write runs off the calling thread. Mode 1 writes the profile, and
 * any other mode checks the stored session timeout.
 */
package androidx.profileinstaller

import android.content.Context
import com.hm.admanagerx.isPremiumUser
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class b(@JvmField val c: Context, mode: Int) : Runnable {

    @JvmField
    val b: Int = mode

    override fun run() {
        when(b) {
            0 -> {
                // Core size 0, max 1, zero keep-alive and an unbounded queue give at most one
                // worker thread, which ends as soon as it is idle.
                val executor = ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executor.execute(androidx.profileinstaller.b(c, 1))
            }
            1 -> {
                val main = androidx.arch.core.executor.a_2(1)
                ProfileInstaller.writeProfile(c, main, ProfileInstaller.a, false)
            }
            else ->
                try {
                    if (!TimerSyncManager.syncInProgress) {
                        val isSubscribed = AppPreferences.isPremium(c) || isPremiumUser(c)
                        val currentGeneratedTime = AppPreferences.getUserConnectionTime2(c)
                        val currentConstantTime = Constants.sessionTimeoutMillis

                        "Final validation - Premium: $isSubscribed, Stored: ${currentGeneratedTime}ms, Constants: ${currentConstantTime}ms"

                        // 31536000000 ms is one year
                        if (!isSubscribed && (currentGeneratedTime == 31536000000L || currentConstantTime == 31536000000L)) {
                            // For non-premium users whose stored or in-memory timeout is still the
                            // one-year value, the assigned time is preferred, then the remote
                            // config duration.
                            Constants.sessionTimeoutMillis =
                                TimerSyncManager.assignedTime
                                    ?: TimerSyncManager.getRemoteConfigDuration(c)
                            // Persisting keeps preferences and Constants in step; if both sources
                            // give null, the !! throws and the catch below absorbs it.
                            AppPreferences.setUserConnectionTime2(Constants.sessionTimeoutMillis!!, c)
                        }
                    }
                    } catch (e: Exception) {
                    "Error in final validation: ${e.message}"
                }
        }
        }
    }
