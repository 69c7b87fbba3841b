package com.garvira.vpn.proxy.presentation.countryList.di;

import com.garvira.vpn.proxy.presentation.countryList.data.repository.CountryListRepositoryImpl;
import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt Module for Country List feature dependencies
 */
@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class CountryListModule {
    
    /**
     * Binds CountryListRepositoryImpl to CountryListRepository interface
     * ViewModelScoped ensures the repository is created once per ViewModel
     */
    @Binds
    @ViewModelScoped
    @NotNull
    public abstract CountryListRepository bindCountryListRepository(
            @NotNull CountryListRepositoryImpl countryListRepositoryImpl
    );
}
