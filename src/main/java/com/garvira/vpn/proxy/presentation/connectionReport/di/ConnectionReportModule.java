/*
 * Tells Hilt to supply ConnectionReportRepositoryImpl wherever a ConnectionReportRepository is
 * requested inside a ViewModel component.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.di;

import com.garvira.vpn.proxy.presentation.connectionReport.data.repository.ConnectionReportRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectionReport.domain.repository.ConnectionReportRepository;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class ConnectionReportModule {


    @ViewModelScoped
    @Binds
    @NotNull
    public abstract ConnectionReportRepository bindConnectionReportRepository(@NotNull ConnectionReportRepositoryImpl repositoryImpl);


}
