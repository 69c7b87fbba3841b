package com.garvira.vpn.proxy.presentation.countryList;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hm.admanagerx.AdShowCallback2;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.presentation.countryList.adapters.CountryListAdapter;

import de.blinkt.openvpn.core.App;

import java.util.ArrayList;

/**
 * Delayed view setup posted from onViewCreated. It wires the suggestion button, builds the country
 * list and decides whether the shortcut button is shown.
 */
class CountryListFragment$1 implements Runnable {

    public final CountryListFragment fragment;

    public CountryListFragment$1(CountryListFragment countryListFragment) {

        this.fragment = countryListFragment;
    }

    @Override
    public final void run() {

        CountryListFragment fragment = this.fragment;

        // Runs 100 ms after posting, so attachment is checked again here.
        if (!fragment.isAdded() || fragment.getActivity() == null || fragment.isDetached()){
            return;
        }
        fragment.binding.requestServerBtn.setOnClickListener(new CountryListFragment$3(fragment));
        Context context = fragment.getActivity();

        if (context != null && fragment.isAdded()) {
            fragment.binding.serverList.setLayoutManager(new LinearLayoutManager(context));

            // A null cache always shows a toast. An empty cache shows one only when offline, and
            // the list stays blank either way.
            if (fragment.serversByCountry == null) {
                AppPreferences.showToast(context, fragment.getString(2131820624));
            } else if (fragment.serversByCountry.isEmpty()) {
                if (!AppPreferences.isNetworkConnected(context)) {
                    AppPreferences.showToast(context, fragment.getString(2131820729));
                }
            } else {

                // Key order is the map's iteration order (the page's sorted order). Saved group
                // indexes ("Server_id") only point at the same country while this order stays the
                // same.
                fragment.countryKeys = new ArrayList<>(fragment.serversByCountry.keySet());
                SharedPreferences prefs = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE);

                String preselectedServerID = prefs.getString("id", "");
                // Reads back the keys that connectServer writes, so the adapter can mark the
                // current choice.
                int preselectedPosition = prefs.getInt("Server_id", -1);
                String preselectedGroupID = prefs.getString("group", "");

                fragment.countryAdapter = new CountryListAdapter(

                fragment.countryKeys,

                fragment.serversByCountry,

                preselectedPosition,

                        fragment,

                preselectedServerID,

                preselectedGroupID,

                        fragment.getViewLifecycleOwner(),

                        fragment.fastestServerAvailable

                );

                fragment.binding.serverList.setAdapter(fragment.countryAdapter);
                fragment.binding.requestServerBtn.setVisibility(View.VISIBLE);
                fragment.binding.title.setVisibility(View.VISIBLE);
            }
        }

        // The list setup above may have run without an activity, so this is checked again before
        // the shortcut button is set up.
        if (fragment.getActivity() == null || !fragment.isAdded()){
            return;
        }

        if (fragment.fastestServerStorage != null) {
            try {
                boolean hasRegularFastestServer = fragment.fastestServerStorage.hasFastestServer2()

                             && fragment.fastestServerStorage.isFastestServerFresh2();

                boolean hasFirstComeServer = fragment.hasFirstComeServer();

                // The button shows only when there is both a fresh stored fastest server and a
                // first_come server.
                boolean shouldShowFastestButton = hasRegularFastestServer && hasFirstComeServer;

                if (shouldShowFastestButton) {
                    fragment.binding.fastButton.setVisibility(View.VISIBLE);

                    if (hasFirstComeServer) {
                        // Even then it is hidden again while the connection status is 0.
                        if (App.getConnection_status() == 0) {
                            fragment.binding.fastButton.setVisibility(View.GONE);
                        }
                    }

                    // Set after the adapter was built above, so the adapter keeps the value the
                    // flag had before this run.
                    if (hasFirstComeServer) {
                        fragment.fastestServerAvailable = true;
                        fragment.binding.fastestServerLogo.setImageResource(R.drawable.shortest_route);
                    } else {
                        fragment.fastestServerAvailable = false;
                        fragment.binding.fastestServerLogo.setImageResource(R.drawable.vpn_server_circle_filled);
                    }

                    fragment.binding.fastButton.setOnClickListener(view -> {
                        if (AppPreferences.isNetworkConnected(context)) {
                            fragment.handleFastServerClick(view);
                        } else {
                            // Offline taps open the dialog with positions 0 and 0, so confirming
                            // selects the first server of the first country.
                            fragment.showNoInternetDialog(0, 0, (AdShowCallback2) fragment.pendingAction);
                        }
                    });
                } else {
                    fragment.binding.fastButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure hides the button instead of interrupting setup.
                e.getMessage();
                fragment.binding.fastButton.setVisibility(View.GONE);
            }
        }
    }
}
