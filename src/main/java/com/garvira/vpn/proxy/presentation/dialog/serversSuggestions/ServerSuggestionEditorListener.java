/*
 * Editor-action listener that dispatches on a branch index: branch 0 forwards to the suggestion
 * dialog's input handler with a binding target, and any other branch goes to the split tunneling
 * activity's search handler.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garvira.vpn.proxy.databinding.DialogFragmentServerSuggestionBinding;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitActivity;

public final class ServerSuggestionEditorListener implements TextView.OnEditorActionListener {
    public final int branch;
    /**
     * Held as Object because its type depends on branch; a target that does not match its branch
     * fails with ClassCastException at the cast.
     */
    public final Object target;

    public ServerSuggestionEditorListener(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.branch) {
            case 0:
                return ServerSuggestionDialogFragment.onInputEditorAction((DialogFragmentServerSuggestionBinding) this.target, textView, i, keyEvent);
            default:
                return SplitActivity.onSearchEditorAction((SplitActivity) this.target, textView, i, keyEvent);
        }
    }
}
