/*
 * Binds RemoteRepository as an app-wide singleton, built from the three qualified ApiService
 * instances provided by the network module.
 */
package com.garvira.vpn.proxy.di

import com.garvira.vpn.proxy.data.ApiService
import com.garvira.vpn.proxy.data.repository.RemoteRepositoryImpl
import com.garvira.vpn.proxy.domain.repository.RemoteRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object DataModule {

    @Provides
    @Singleton
    fun providesRepository(
        @WithoutAuth apiService: ApiService,
        @WithAuth apiWithAuthService: ApiService,
        @CountryList apiCountryListService: ApiService,
    ): RemoteRepository {
        // The parameter named apiService is the WithoutAuth one and goes to apiServiceWithoutAuth.
        // The WithAuth client becomes the repository's apiService.
        return RemoteRepositoryImpl(
            apiServiceWithoutAuth = apiService,
            apiService = apiWithAuthService,
            apiCountryListService = apiCountryListService,
        )
    }
}
