/*
 * Provides the standard kotlinx Default, Main and IO dispatchers to the Hilt singleton component,
 * each under its own qualifier so injection sites choose one by annotation. The factory classes
 * call these methods through INSTANCE.
 */
package com.garvira.vpn.proxy.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public final class CoroutineModule {
    @NotNull
    public static final CoroutineModule INSTANCE = new CoroutineModule();

    /**
     * Private so INSTANCE stays the only object.
     */
    private CoroutineModule() {
    }

    @Provides
    @DefaultDispatcher
    @NotNull
    public final CoroutineDispatcher providesDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Provides
    @MainDispatcher
    @NotNull
    public final CoroutineDispatcher providesMainDispatcher() {
        return Dispatchers.getMain();
    }

    @Provides
    @IoDispatcher
    @NotNull
    public final CoroutineDispatcher providesIoDispatcher() {
        return Dispatchers.getIO();
    }
}
