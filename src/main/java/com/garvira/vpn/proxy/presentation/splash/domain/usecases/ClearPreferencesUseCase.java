package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import javax.inject.Inject;

/**
 * Clear preferences use case for splash screen
 */
public final class ClearPreferencesUseCase {
    
    @Inject
    public ClearPreferencesUseCase() {
    }
}
