package com.garvira.vpn.proxy.presentation.countryList;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvira.vpn.proxy.appLevel.constant.Constants;
import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.appLevel.extensions.FragmentKt;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment;

/**
 * Click handler for the request-server button. It logs a click event, using an "fo_" name in
 * paywall builds, then opens the server suggestion bottom sheet.
 */
class CountryListFragment$3 implements View.OnClickListener {

    public final CountryListFragment fragment;

    public CountryListFragment$3(CountryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CountryListFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Both steps are skipped without an attached activity, so late clicks do nothing.
        if (activity != null && fragment.isAdded()) {
            if (Constants.isPaywallEnabled) {
                ContextKt.logFirebase(activity, "fo_server_suggest_btn_clicked_servers_screen", "fo_server_suggest_btn_clicked_servers_screen");
            } else {
                ContextKt.logFirebase(activity, "server_suggest_btn_clicked_servers_screen", "server_suggest_btn_clicked_servers_screen");
            }

            // Shown under the tag "open_ad_loading_dialog_tag". Any lookup by tag must use this
            // exact name.
            FragmentKt.showBottomSheet(fragment, "open_ad_loading_dialog_tag", new ServerSuggestionDialogFragment(
                    new CountryListFragment$3$1(CountryListFragment$3.this)
            ));
        }
    }
}
