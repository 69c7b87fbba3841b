/*
 * Function1 adapter that forwards either a loaded server list (branch 0) or a dismiss click (any
 * other branch) to static handlers on ServerSuggestionDialogFragment with the captured fragment.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ServerSuggestionFragmentLambda implements Function1 {
    public final int branch;
    public final ServerSuggestionDialogFragment fragment;

    public ServerSuggestionFragmentLambda(ServerSuggestionDialogFragment serverSuggestionDialogFragment, int i) {
        this.branch = i;
        this.fragment = serverSuggestionDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // The raw ArrayList cast carries no element type, so element types are checked
                // only where the list is used.
                return ServerSuggestionDialogFragment.onServerListLoaded(this.fragment, (ArrayList) obj);
            default:
                return ServerSuggestionDialogFragment.onDismissClicked(this.fragment, (View) obj);
        }
    }
}
