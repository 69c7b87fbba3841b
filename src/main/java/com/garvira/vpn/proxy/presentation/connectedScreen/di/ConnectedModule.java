/*
 * Tells Hilt which concrete class to inject for each of the three connected-screen repository
 * interfaces inside the ViewModel component. Every binding is @ViewModelScoped, so a ViewModel and
 * everything injected into it share one instance of each implementation, and each new ViewModel
 * gets fresh ones.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.di;

import com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.ConnectedRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.TimerRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.VpnServiceRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.TimerRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class ConnectedModule {

    /**
     * The method has no body because Dagger reads only the parameter type to learn which
     * implementation satisfies the return type. So VpnServiceRepositoryImpl must itself be
     * constructible by the graph.
     */
    @Binds
    @ViewModelScoped
    public abstract VpnServiceRepository bindVpnServiceRepository(
            VpnServiceRepositoryImpl impl
    );

    @Binds
    @ViewModelScoped
    public abstract ConnectedRepository bindConnectedRepository(
            ConnectedRepositoryImpl impl
    );

    @Binds
    @ViewModelScoped
    public abstract TimerRepository bindTimerRepository(
            TimerRepositoryImpl impl
    );
}
