/*
 * Gets a NavigationService and a SetLanguageShownUseCase by injection and holds both as private
 * constructor properties.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService
import javax.inject.Inject

class NavigateFromIntroUseCase @Inject constructor(
    private val navigationService: NavigationService,
    private val setLanguageShownUseCase: SetLanguageShownUseCase
) {
}
