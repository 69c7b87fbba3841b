/*
 * Hilt module installed in the singleton component, so the whole application graph answers every
 * IntroRepository request with IntroRepositoryImpl.
 */
package com.garvira.vpn.proxy.presentation.introScreen.di;

import com.garvira.vpn.proxy.presentation.introScreen.data.repositories.IntroRepositoryImpl;
import com.garvira.vpn.proxy.presentation.introScreen.domain.repositories.IntroRepository;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class IntroModule {
    @NotNull
    public static final Companion Companion = new Companion();

    @Binds
    @NotNull
    public abstract IntroRepository bindIntroRepository(@NotNull IntroRepositoryImpl impl);

    public static final class Companion {
    }
}
