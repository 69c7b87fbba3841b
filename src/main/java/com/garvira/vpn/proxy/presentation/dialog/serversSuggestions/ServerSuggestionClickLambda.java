/*
 * Routes a view click to one of three static handlers on ServerSuggestionDialogFragment, chosen by
 * the branch index fixed at construction, and passes along the captured binding and fragment.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import android.view.View;

import com.garvira.vpn.proxy.databinding.DialogFragmentServerSuggestionBinding;

import kotlin.jvm.functions.Function1;

public final class ServerSuggestionClickLambda implements Function1 {
    public final int branch;
    public final DialogFragmentServerSuggestionBinding binding;
    public final ServerSuggestionDialogFragment fragment;

    public ServerSuggestionClickLambda(DialogFragmentServerSuggestionBinding dialogFragmentServerSuggestionBinding, ServerSuggestionDialogFragment serverSuggestionDialogFragment, int i) {
        this.branch = i;
        this.binding = dialogFragmentServerSuggestionBinding;
        this.fragment = serverSuggestionDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Branch 0 goes to submit and 1 to clear; any other value, not only 2, falls to the
        // suggestion handler. The argument is cast to View, so a non-View argument throws
        // ClassCastException.
        switch (this.branch) {
            case 0:
                return ServerSuggestionDialogFragment.onSubmitClicked(this.binding, this.fragment, (View) obj);
            case 1:
                return ServerSuggestionDialogFragment.onClearClicked(this.binding, this.fragment, (View) obj);
            default:
                return ServerSuggestionDialogFragment.onSuggestionClicked(this.binding, this.fragment, (View) obj);
        }
    }
}
