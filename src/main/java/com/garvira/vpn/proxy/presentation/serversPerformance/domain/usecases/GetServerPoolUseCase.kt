package com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Use case to get server pool
 * All necessary dependencies are injected by Hilt
 */
class GetServerPoolUseCase @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig,
    private val gson: Gson
)
