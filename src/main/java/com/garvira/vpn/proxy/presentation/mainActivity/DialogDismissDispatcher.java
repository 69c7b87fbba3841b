package com.garvira.vpn.proxy.presentation.mainActivity;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

/* Routes dialog dismissals to the handler chosen by caseIndex. */
public final class DialogDismissDispatcher implements DialogInterface.OnDismissListener {
    public final int caseIndex;
    /**
     * Typed as Object because its class depends on the index: MainActivity for 0,
     * NativeAdPresenter for any other index.
     */
    public final Object target;

    public DialogDismissDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.caseIndex) {
            case 0:
                MainActivity.handleExitDialogDismiss((MainActivity) this.target, dialogInterface);
                return;
            // Any index but 0 casts target to NativeAdPresenter; passing a MainActivity here
            // throws ClassCastException.
            default:
                NativeAdPresenter.b((NativeAdPresenter) this.target, dialogInterface);
                return;
        }
    }
}
