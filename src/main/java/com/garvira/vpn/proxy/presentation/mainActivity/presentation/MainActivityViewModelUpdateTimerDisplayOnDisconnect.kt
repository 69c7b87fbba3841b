/*
 * Runs a zero-argument suspend lambda over a CoroutineScope; invoke obtains a continuation from
 * create and resumes it with a successful Unit. The suppression permits extending the internal
 * SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Suspend lambda de updateTimerDisplayOnDisconnect : create et invokeSuspend lèvent toujours une NullPointerException
private class MainActivityViewModelUpdateTimerDisplayOnDisconnect :
    SuspendLambda(0, null), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // create throws first, so the cast and invokeSuspend are never reached here.
        return (create(
            p1,
            p2
        ) as MainActivityViewModelUpdateTimerDisplayOnDisconnect).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result rethrows its own exception instead of the NullPointerException below.
        result.getOrThrow()
        throw NullPointerException()
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw NullPointerException()
    }
}
