/*
 * A generic task completion listener whose onComplete throws NullPointerException for every
 * defaults task it receives.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class FetchRemoteConfigDefaultsListener<TResult> : OnCompleteListener<TResult> {
    override fun onComplete(defaultsTask: Task<TResult>) {
        throw NullPointerException()
    }
}
