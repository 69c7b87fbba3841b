/*
 * Bridges a Play services task's success result to MainActivity, handing over the result together
 * with a stored one-argument callback. caseIndex picks which success handler runs, and any index
 * other than 0 or 1 goes to onCheckAppDateSuccess.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/* Forwards a task's success result together with its callback to MainActivity. */
public final class SuccessCallbackDispatcher implements OnSuccessListener {
    public final Function1 callback;
    public final int caseIndex;

    /**
     * The callback must be an ActivityFunction1Dispatcher, because onSuccess casts it back. Any
     * other Function1 fails with ClassCastException when the task succeeds.
     */
    public SuccessCallbackDispatcher(int i, Function1 function1) {
        this.caseIndex = i;
        this.callback = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.caseIndex) {
            case 0:
                MainActivity.onCheckUpdateSuccess((ActivityFunction1Dispatcher) this.callback, obj);
                return;
            case 1:
                MainActivity.onCheckUpdateInfoSuccess((ActivityFunction1Dispatcher) this.callback, obj);
                return;
            default:
                MainActivity.onCheckAppDateSuccess((ActivityFunction1Dispatcher) this.callback, obj);
                return;
        }
    }
}
