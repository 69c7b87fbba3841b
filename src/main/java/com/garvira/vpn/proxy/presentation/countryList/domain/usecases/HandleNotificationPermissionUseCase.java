/*
 * Injectable use case with no state or methods so far; Hilt keeps one instance per ViewModel
 * scope.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import dagger.hilt.android.scopes.ViewModelScoped;

import javax.inject.Inject;

@ViewModelScoped
public final class HandleNotificationPermissionUseCase {

    @Inject
    public HandleNotificationPermissionUseCase() {

    }
}
