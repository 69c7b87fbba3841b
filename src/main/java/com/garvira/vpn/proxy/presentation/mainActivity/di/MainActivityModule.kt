/*
 * Supplies the MainActivity use cases to Hilt. Each use case is built directly from the
 * application context, and none of them take activity or view references. Because of
 * @ViewModelScoped, one view model receives a single shared instance of each type, while every
 * other view model gets its own set. The one exception is the connect use case, which is built
 * with its own permission use case rather than the scoped one.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di

import android.content.Context
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.AdManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.FetchRemoteConfigUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnPermissionUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

/**
 * Hilt DI modülü - MainActivity'e özel bağımlılıkları sağlar.
 */
@Module
@InstallIn(ViewModelComponent::class)
object MainActivityModule {
    
    /**
     * The application context is used here, and in every provider below, because these objects
     * live as long as a view model does, which can be longer than an activity instance.
     */
    @Provides
    @ViewModelScoped
    fun provideVpnPermissionUseCase(
        @ApplicationContext context: Context
    ): VpnPermissionUseCase {
        return VpnPermissionUseCase(context)
    }
    
    @Provides
    @ViewModelScoped
    fun provideAdManagementUseCase(
        @ApplicationContext context: Context
    ): AdManagementUseCase {
        return AdManagementUseCase(context)
    }
    
    @Provides
    @ViewModelScoped
    fun provideDialogManagementUseCase(
        @ApplicationContext context: Context
    ): DialogManagementUseCase {
        return DialogManagementUseCase(context)
    }
    
    @Provides
    @ViewModelScoped
    fun provideServerManagementUseCase(
        @ApplicationContext context: Context
    ): ServerManagementUseCase {
        return ServerManagementUseCase(context)
    }
    
    @Provides
    @ViewModelScoped
    fun provideVpnStatusPollingUseCase(
        @ApplicationContext context: Context
    ): VpnStatusPollingUseCase {
        return VpnStatusPollingUseCase(context)
    }
    
    @Provides
    @ViewModelScoped
    fun provideStartConnectingUseCase(
        @ApplicationContext context: Context
    ): StartConnectingUseCase {
        return StartConnectingUseCase(context)
    }
    
    /**
     * ConnectToServerUseCase needs a permission checker alongside the context, so this is the only
     * provider that assembles a second object.
     */
    @Provides
    @ViewModelScoped
    fun provideConnectToServerUseCase(
        @ApplicationContext context: Context
    ): ConnectToServerUseCase {
        // This VpnPermissionUseCase is constructed here rather than injected, so it is not the
        // instance that provideVpnPermissionUseCase hands to other consumers in the same view
        // model.
        val vpnPermissionUseCase = VpnPermissionUseCase(context)
        return ConnectToServerUseCase(context, vpnPermissionUseCase)
    }
    
    /**
     * It is created once per view model like the rest, so it is not shared with other view models.
     */
    @Provides
    @ViewModelScoped
    fun provideFetchRemoteConfigUseCase(
        @ApplicationContext context: Context
    ): FetchRemoteConfigUseCase {
        return FetchRemoteConfigUseCase(context)
    }
}
