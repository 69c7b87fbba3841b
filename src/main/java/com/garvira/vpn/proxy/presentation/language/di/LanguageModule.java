/*
 * Tells Hilt, in the application-wide singleton component, to answer every LanguageRepository
 * request with LanguageRepositoryImpl.
 */
package com.garvira.vpn.proxy.presentation.language.di;

import com.garvira.vpn.proxy.presentation.language.data.repositories.LanguageRepositoryImpl;
import com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class LanguageModule {
    
    @NotNull
    public static final Companion Companion = new Companion();
    
    @Binds
    @NotNull
    public abstract LanguageRepository bindLanguageRepository(@NotNull LanguageRepositoryImpl repository);
    
    public static final class Companion {
    }
}
