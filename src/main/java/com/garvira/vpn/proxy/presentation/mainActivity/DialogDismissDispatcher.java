package com.garvira.vpn.proxy.presentation.mainActivity;

import android.content.DialogInterface;

/* Routes dialog dismissals to the handler chosen by caseIndex. */
public final class DialogDismissDispatcher implements DialogInterface.OnDismissListener {
    public final int caseIndex;
    /**
     * Typed as Object as the merged dispatcher had it; MainActivity is the only target.
     */
    public final Object target;

    public DialogDismissDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity.handleExitDialogDismiss((MainActivity) this.target, dialogInterface);
    }
}
