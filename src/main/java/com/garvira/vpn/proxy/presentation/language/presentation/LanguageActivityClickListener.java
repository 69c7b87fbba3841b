/*
 * Single click handler for LanguageActivity buttons, chosen by kind: 0 runs the back action, any
 * other value runs the save action, each passing the activity and clicked view.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import android.view.View;

public final class LanguageActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final LanguageActivity activity;

    public LanguageActivityClickListener(LanguageActivity languageActivity, int kind) {
        this.kind = kind;
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LanguageActivity.onBackClicked(activity, view);
                return;
            // Every kind except 0 falls here, so kind 1 and kind 7 both save.
            default:
                LanguageActivity.onSaveClicked(activity, view);
                return;
        }
    }
}
