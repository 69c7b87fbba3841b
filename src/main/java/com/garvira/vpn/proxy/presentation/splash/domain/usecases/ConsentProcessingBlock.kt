/*
 * A file-private suspend extension on CoroutineScope that is typed to return a ConsentResult but
 * throws NullPointerException.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.consentProcessingBlock(): ConsentProcessingUseCase.ConsentResult {
    throw NullPointerException()
}
