/*
 * Binds the delegate interface to its implementation in the application-wide component, so
 * injecting the interface yields an instance from that implementation's factory.
 */
package com.garvira.vpn.proxy.presentation.speedTest.delegate;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SpeedTestDelegateModule {
    @Binds
    @NotNull
    SpeedTestDelegate bindSpeedTestDelegate(@NotNull SpeedTestDelegateImpl speedTestDelegateImpl);
}
