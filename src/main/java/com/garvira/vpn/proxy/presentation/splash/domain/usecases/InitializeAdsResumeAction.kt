/*
 * A function object that, when invoked, resumes the captured continuation with
 * AdsInitResult(appVersion), which marks initialization as done. Invoking it a second time makes
 * the continuation throw.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class InitializeAdsResumeAction(
    private val continuation: CancellableContinuation<InitializeAdsUseCase.AdsInitResult>,
    private val appVersion: String
) : () -> Unit {
    override fun invoke() {
        val result = InitializeAdsUseCase.AdsInitResult(appVersion)
        continuation.resume(result)
    }
}
