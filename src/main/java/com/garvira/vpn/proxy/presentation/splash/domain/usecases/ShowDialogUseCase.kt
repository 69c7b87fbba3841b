/*
 * Injectable class that only holds a DateTimeValidationUseCase and has no methods.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

class ShowDialogUseCase @Inject constructor(
    private val dateTimeValidationUseCase: DateTimeValidationUseCase
) {
}
