package com.garvira.vpn.proxy.presentation.countryList;

import androidx.fragment.app.FragmentActivity;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionCallback;

/**
 * Suggestion dialog callback. Its main button turns off the app-open ad for the host activity, but
 * only while the fragment is attached.
 */
class CountryListFragment$3$1 implements ServerSuggestionCallback {

    public final CountryListFragment$3 parentListener;

    public CountryListFragment$3$1(CountryListFragment$3 listener) {
        this.parentListener = listener;
    }

    @Override
    public final void onMainButtonClicked(String s) {
        CountryListFragment$3 listener = parentListener;
        FragmentActivity activity = listener.fragment.getActivity();
        if (activity != null && listener.fragment.isAdded()) {
            AppOpenAdXAppKt.setAppOpenAdEnabled(activity, false);
        }
    }
}
