/*
 * Provides MainViewModel as one application-wide singleton, built by hand from the application
 * context.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di

import android.content.Context
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class VpnTimeModule {

    /**
     * It gets a DialogManagementUseCase constructed here, not the one from MainActivityModule.
     */
    @Provides
    @Singleton
    fun provideVpnTimeViewModel(@ApplicationContext context: Context): MainViewModel {
        return MainViewModel(context, DialogManagementUseCase(context))
    }
}
