/*
 * Forwards timer requests to TimerSyncManager together with the application context, so the timer
 * logic itself lives in that manager.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository

import android.content.Context
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.TimerRepository
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TimerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    localDataSource: ConnectedLocalDataSource
) : TimerRepository {

    /**
     * Stopping only asks TimerSyncManager to refresh its timer displays; no state is changed here.
     */
    override fun stopTimer() {
        TimerSyncManager.refreshTimerDisplays(context)
    }

    /**
     * time is passed on unchanged, in whatever unit addRewardedTime expects.
     */
    override fun extendTimer(time: Long) {
        TimerSyncManager.addRewardedTime(time, context)
    }
}
