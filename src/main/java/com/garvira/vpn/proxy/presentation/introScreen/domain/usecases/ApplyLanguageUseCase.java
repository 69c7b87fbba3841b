/*
 * Unscoped, stateless use case; each injection point gets its own instance through the @Inject
 * constructor.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.usecases;

import javax.inject.Inject;

public final class ApplyLanguageUseCase {
    @Inject
    public ApplyLanguageUseCase() {
    }
}
