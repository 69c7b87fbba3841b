/*
 * Injectable use case that has no fields or behaviour yet; Hilt creates at most one per ViewModel
 * scope.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import dagger.hilt.android.scopes.ViewModelScoped;

import javax.inject.Inject;

@ViewModelScoped
public final class HandleAnalyticsUseCase {

    @Inject
    public HandleAnalyticsUseCase() {

    }

}
