package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import javax.inject.Inject;

/**
 * Background ad loading use case for splash screen
 */
public final class BackgroundAdLoaderUseCase {
    
    @Inject
    public BackgroundAdLoaderUseCase() {
    }
}
