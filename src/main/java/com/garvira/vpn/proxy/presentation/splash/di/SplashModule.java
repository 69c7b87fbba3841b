package com.garvira.vpn.proxy.presentation.splash.di;

import com.garvira.vpn.proxy.presentation.splash.data.repository.SplashRepositoryImpl;
import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Dependency injection module for splash-related dependencies.
 * Uses Hilt's @Binds to bind the repository interface to its implementation.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class SplashModule {

    @Binds
    @Singleton
    public abstract @NotNull SplashRepository bindSplashRepository(@NotNull SplashRepositoryImpl impl);
}
