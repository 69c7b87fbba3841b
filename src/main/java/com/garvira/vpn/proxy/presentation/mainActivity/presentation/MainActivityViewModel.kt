package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.AdManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.FetchRemoteConfigUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val connectToServerUseCase: ConnectToServerUseCase,
    val startConnectingUseCase: StartConnectingUseCase,
    val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    val vpnStatusPollingUseCase: VpnStatusPollingUseCase,
    val serverManagementUseCase: ServerManagementUseCase,
    val dialogManagementUseCase: DialogManagementUseCase,
    val adManagementUseCase: AdManagementUseCase
) : ViewModel() {
}
