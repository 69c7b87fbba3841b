/*
 * Builds one of three objects for a ServerPerformanceManager when invoked, with mode choosing
 * which: 0 yields a ServerTestRepositoryImpl over the manager's network data source, 1 yields a
 * RunPerformanceTestsUseCase over the manager's repository, and any other value yields a
 * FastestServerStorage for the manager's context. Every invoke() creates a new object.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.presentation;

import com.garvira.vpn.proxy.presentation.serversPerformance.data.datasource.NetworkTestDataSource;
import com.garvira.vpn.proxy.presentation.serversPerformance.data.repository.ServerTestRepositoryImpl;
import com.garvira.vpn.proxy.presentation.serversPerformance.data.storage.FastestServerStorage;
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.RunPerformanceTestsUseCase;

import kotlin.jvm.functions.Function0;

public final class ServerDependencyProvider implements Function0 {
    public final int mode;
    public final ServerPerformanceManager manager;

    public ServerDependencyProvider(ServerPerformanceManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    // Creates the lazily provided dependency selected by mode
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The value from getValue() is cast, so a holder that yields another type fails
                // here with ClassCastException.
                return new ServerTestRepositoryImpl((NetworkTestDataSource) manager.networkTestDataSource.getValue());
            case 1:
                // This mode needs the repository, so it reads serverTestRepository through
                // getValue() rather than building one itself.
                return new RunPerformanceTestsUseCase((ServerTestRepositoryImpl) manager.serverTestRepository.getValue());
            default:
                return new FastestServerStorage(manager.context);
        }
    }
}
