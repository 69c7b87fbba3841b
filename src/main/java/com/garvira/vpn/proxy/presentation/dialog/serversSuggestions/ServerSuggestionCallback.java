/*
 * Single-method callback that receives a link string when the main button is clicked.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

public interface ServerSuggestionCallback {

    void onMainButtonClicked(String link);

    public final class DefaultImpls {
    }
}
