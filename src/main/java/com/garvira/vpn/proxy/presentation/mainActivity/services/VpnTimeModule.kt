/*
 * Registers a Hilt module in the application-wide singleton component that assembles the main
 * screen's view model by hand. It constructs each use case directly with the application context
 * and passes them by name into the view model constructor, so none of them is injected separately.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services

import android.content.Context
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.AdManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.FetchRemoteConfigUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnPermissionUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class VpnTimeModule {

    @Provides
    @Singleton
    fun provideVpnTimeViewModel(
        @ApplicationContext context: Context
    ): MainActivityViewModel {
        // Every use case is a fresh instance built here; only ConnectToServerUseCase gets a nested
        // dependency, its own VpnPermissionUseCase, which no other use case shares.
        return MainActivityViewModel(
            context = context,
            connectToServerUseCase = ConnectToServerUseCase(
                context = context,
                vpnPermissionUseCase = VpnPermissionUseCase(context)
            ),
            startConnectingUseCase = StartConnectingUseCase(context),
            fetchRemoteConfigUseCase = FetchRemoteConfigUseCase(context),
            vpnStatusPollingUseCase = VpnStatusPollingUseCase(context),
            serverManagementUseCase = ServerManagementUseCase(context),
            dialogManagementUseCase = DialogManagementUseCase(context),
            adManagementUseCase = AdManagementUseCase(context)
        )
    }
}
