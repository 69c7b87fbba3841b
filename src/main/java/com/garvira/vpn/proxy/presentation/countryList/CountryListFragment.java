/*
 * Shows the server list grouped by country and turns a tap on a server, or on the fastest-server
 * button, into a saved selection that is returned to the calling activity. Server groups come from
 * Constants.settingsCache in onCreate. DelayedViewSetup builds countryKeys and the adapter 100 ms
 * after the view is created, and the selection methods rely on that having run. A choice flows
 * from onServerSelected to selectServerAt, either directly or through the no-internet dialog's
 * retry, and then to connectServer, which writes it to the "connection_data" preferences and
 * finishes the activity with RESULT_OK. The fastest-server button reuses that path after finding
 * its target by country and server name.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hm.admanagerx.AdShowCallback2;
import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.constant.Constants;
import com.garvira.vpn.proxy.appLevel.extensions.ActivityKt;
import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.appLevel.extensions.FragmentKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.appLevel.utils.encyptDecrypt.EncryptData;
import com.garvira.vpn.proxy.databinding.FragmentCountryListBinding;
import com.garvira.vpn.proxy.domain.models.GroupModel;
import com.garvira.vpn.proxy.domain.models.ServerModel;
import com.garvira.vpn.proxy.domain.models.serversList.Server;
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto;
import com.garvira.vpn.proxy.domain.models.serversList.Tags;
import com.garvira.vpn.proxy.presentation.countryList.adapters.CountryListAdapter;
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionCallback;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment;
import com.garvira.vpn.proxy.presentation.serversPerformance.data.models.FastestServerInfo;
import com.garvira.vpn.proxy.presentation.serversPerformance.data.storage.FastestServerStorage;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity;

import de.blinkt.openvpn.core.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CountryListFragment extends Fragment implements ServerSelectionCallback {

    /**
     * Maps each country group to its servers. It is taken from Constants.settingsCache in onCreate
     * and may be null or empty, in which case DelayedViewSetup shows a toast and builds no list.
     */
    public HashMap<GroupModel, List<ServerModel>> serversByCountry;
    /**
     * Keys of serversByCountry in map iteration order. Every group position in this class indexes
     * this list, and it stays null until DelayedViewSetup fills it.
     */
    public ArrayList<GroupModel> countryKeys;
    /**
     * Stays null until DelayedViewSetup builds it, so the selection and fast-button code assume
     * that setup has already run.
     */
    public CountryListAdapter countryAdapter;
    public App app;
    public FragmentCountryListBinding binding;
    /**
     * Positions from the last onServerSelected call. connectServer saves groupPosition as
     * "Server_id", and the permission result replays both values.
     */
    public int groupPosition, serverPosition;
    /**
     * Callback from the last onServerSelected call. The fast-button code casts it back to
     * AdShowCallback2, and it is null before the first selection.
     */
    public Function0<Unit> pendingAction;
    /**
     * Created only if the activity exists in onViewCreated. While it is null, the fast-button
     * handler and the first_come lookups return early.
     */
    public FastestServerStorage fastestServerStorage;
    /**
     * Passed to the adapter when DelayedViewSetup builds it, and set by that same setup when it
     * finds a first_come server.
     */
    public boolean fastestServerAvailable = false;
    
    /**
     * Has to be registered while the field is initialised, before the fragment is created, as the
     * Activity Result API requires. On RESULT_OK it runs the pending action and then retries
     * selectServerAt with the stored positions. Any other result code does nothing.
     */
    private final ActivityResultLauncher<Intent> vpnPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The result can arrive after the fragment has been detached, and the calls below
                // need a live activity.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    pendingAction.invoke();
                    selectServerAt(groupPosition, serverPosition, pendingAction);
                }
            }
    );

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the cached server groups as they are at creation. Nothing in this class reloads
        // them, so a cache that was never filled shows up later as null or empty.
        serversByCountry = Constants.settingsCache;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Applies the saved app language before inflating, so the layout's strings resolve in that
        // language. onViewCreated applies it again.
        if (activity != null) AppPreferences.applySavedLanguage(activity);
        binding = FragmentCountryListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) AppPreferences.applySavedLanguage(activity);
        // This App instance is used here only to post analytics events.
        app = new App();

        if (activity != null) {
            fastestServerStorage = new FastestServerStorage(activity);
        }


        // Paywall builds log the event name with the FO_ prefix. Both arguments are the same
        // string.
        if (Constants.isPaywallEnabled) {
            app.postAnalytic("FO_Sever_Country_Screen_Shown", "FO_Sever_Country_Screen_Shown");
        } else {
            app.postAnalytic("Sever_Country_Screen_Shown", "Sever_Country_Screen_Shown");
        }

        // Defers the list and button setup by 100 ms on the main thread. DelayedViewSetup checks
        // again that the fragment is still attached before it touches the binding.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewSetup(this), 100);
    }


    /**
     * Entry point for a server choice. It records the positions and action so they can be replayed
     * later, then selects at once when online or shows the no-internet dialog, whose confirm
     * retries the same positions. An exception while showing the dialog is swallowed, and the tap
     * is dropped.
     */
    @Override
    public void onServerSelected(int groupPosition, int serverPosition, AdShowCallback2 pendingAction) {

        Context context = getActivity();
        if (context == null || !isAdded()){
            return;
        }

        this.groupPosition = groupPosition;
        this.serverPosition = serverPosition;
        this.pendingAction = pendingAction;
        
        if (ContextKt.isNetworkConnected(context)) {
            selectServerAt(groupPosition, serverPosition, pendingAction);
        } else {
            try {
                showNoInternetDialog(groupPosition, serverPosition, pendingAction);
            }catch (Exception e){
                return;
            }
        }
    }
    
    /**
     * Checks a choice and applies it. The positions must index countryKeys and that country's
     * server list, and a group with no list throws from requireNonNull. While the VPN status is 1,
     * only a toast is shown. A premium server chosen by a non-premium user opens the subscription
     * screen instead. Otherwise the pending action runs, the group row is refreshed and
     * connectServer is called.
     */
    public void selectServerAt(int groupPosition, int serverPosition, Function0<Unit> pendingAction) {
        FragmentActivity context = getActivity();
        if (context == null || !isAdded()){
            return;
        }

        // The disconnect button is disabled and re-enabled 3000 ms later, even when the method
        // goes on to return after the toast.
        App.setDISCONNECT_BTN_ENABLE(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            App.setDISCONNECT_BTN_ENABLE(true);
        }, 3000);

        if (App.getConnection_status() == 1) {
            AppPreferences.showToast(context, getString(R.string.disconnect_vpn_first_to_change_server));
        } else {
            // Resets the stored last-show time to 0 before the selection goes ahead.
            AppPreferences.setLastShowTime(0,context);

            GroupModel countryCode = countryKeys.get(groupPosition);
            List<ServerModel> serverList = serversByCountry.get(countryCode);

            ServerModel server = Objects.requireNonNull(serverList).get(serverPosition);

            if (server.Premium && !AppPreferences.isPremium(context)) {
                startActivity(new Intent(context, SubscriptionFlavourTwoActivity.class));
            } else {
                // pendingAction can be null here, for example when a retry callback was built from
                // a null action.
                if (pendingAction != null) pendingAction.invoke();
                countryAdapter.notifyItemChanged(groupPosition);
                
                // Whatever the notification permission, VPN permission and premium state turn out
                // to be, each branch below ends in connectServer(server).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        connectServer(server);
                    } else if (ActivityKt.hasVpnPermission(context)) {
                        if (!AppPreferences.isPremium(context)) {
                            connectServer(server);
                        } else {
                            connectServer(server);
                        }
                    } else {
                        connectServer(server);
                    }
                } else {
                    if (ActivityKt.hasVpnPermission(context)) {
                        if (!AppPreferences.isPremium(context)) {
                            connectServer(server);
                        } else {
                            connectServer(server);
                        }
                    } else {
                        connectServer(server);
                    }
                }
            }
        }
    }
    
    /**
     * Saves the chosen server and closes the host activity. It writes id, group, name, flag,
     * coordinates, IP and the Base64-encoded file id to "connection_data", and saves the config
     * text separately through AppPreferences.saveConfig. It then marks a file as present and
     * auto-connect as pending, and finishes with RESULT_OK and an intent carrying
     * "server_selected" and "server_ip".
     */
    public void connectServer(com.garvira.vpn.proxy.domain.models.ServerModel server) {
        Context context = getActivity();
        if (context == null || !isAdded()){
            return;
        }

        String name = server.GetName();
        String ip = server.GetIp();

        SharedPreferences.Editor editor = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE).edit();
        // Stores the fragment's groupPosition field rather than a parameter, so it reflects the
        // last onServerSelected call. DelayedViewSetup and the fast button compare against this
        // index.
        editor.putInt("Server_id", groupPosition);
        editor.putString("id", server.GetID());
        App.setLAST_SERVER_ID(server.GetID());
        editor.putString("group", server.GetGroup());
        editor.putString("name", server.GetName());
        editor.putString("flag", server.Flag);
        editor.putString("lat", server.lat);
        editor.putString("lng", server.lng);
        editor.putString("ip", server.GetIp());
        editor.putString("file", EncryptData.encodeBase64(server.GetFileID()));
        AppPreferences.saveConfig(context, server.config);

        // apply() writes to disk in the background, but later reads of these preferences in this
        // process already see the new values.
        editor.apply();
        App.setHasFile(true);

        Intent result = new Intent();
        result.putExtra("server_selected", true);
        result.putExtra("server_ip", server.GetIp());
        
        // The analytics event name is the server name with "_" in front of it.
        app.postAnalytic("_" + server.GetName(), "_" + server.GetName());
        name = server.GetName();
        ip = server.GetIp();
        // Sets the auto-connect flag before the activity finishes.
        Constants.isAutoConnect = true;
        AppPreferences.setBoostUpShown(context, false);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
    
    /**
     * Handles the fastest-server button. A first_come-tagged server matching the saved IP comes
     * first. If no such server model is built, the handler falls back to
     * fastestServerStorage.getOptimalServer2(), and if neither exists it shows a toast. Both paths
     * find the target in countryKeys by country name and then by server name, and end in
     * onServerSelected or an update of the adapter's toggles.
     */
    void handleFastServerClick(View v) {
        Context context = getActivity();
        if (context == null || !isAdded() || fastestServerStorage == null){
            return;
        }

        if (hasFirstComeServer()) {

            // Reads the saved selection written by connectServer; keys that are missing come back
            // as "" or -1.
            SharedPreferences prefs = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE);
            String selectedServerId = prefs.getString("id", "");
            int selectedServerGroup = prefs.getInt("Server_id", -1);
            String selectedServerCountry = prefs.getString("group", "");
            

            com.garvira.vpn.proxy.domain.models.ServerModel firstComeServer = getFirstComeServer();
            // A null result skips the whole first_come block and falls through to the stored
            // fastest server further down.
            if (firstComeServer != null) {

                // Compares the saved country with the target's country by name. The
                // scroll-and-reselect path is tried only when they are equal.
                boolean sameCountry = selectedServerCountry.equals(firstComeServer.GetGroup());
                

                if (sameCountry) {
                    String firstComeServerName = firstComeServer.GetName();
                    int sameIndex = -1;
                    int sameGroup = -1;
                    // Linear search: it takes the first country whose name equals the target's
                    // group, then the first server in it with the same name. The outer loop stops
                    // at that country even if the server name is not found there.
                    for (int i = 0; i < countryKeys.size(); i++) {
                        if (countryKeys.get(i).GetName().equals(firstComeServer.GetGroup())) {
                            List<com.garvira.vpn.proxy.domain.models.ServerModel> serversInGroup = serversByCountry.get(countryKeys.get(i));
                            if (serversInGroup != null) {
                                for (int j = 0; j < serversInGroup.size(); j++) {
                                    if (serversInGroup.get(j).GetName().equals(firstComeServerName)) {
                                        sameIndex = j;
                                        sameGroup = i;
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    
                    if (sameIndex != -1) {
                        int targetIndex = sameIndex;
                        int targetGroup = sameGroup;

                        // Scrolls to the country row, then posts the rest so it runs on a later
                        // main-thread pass. By then the fragment may be gone, hence the check
                        // inside.
                        binding.serverList.smoothScrollToPosition(targetGroup);
                        binding.serverList.post(() -> {
                            if (!isAdded() || getActivity() == null || isDetached()){
                                return;
                            }

                            countryAdapter.notifyItemChanged(targetGroup);
                            
                            // Searches again inside the posted block. The selection uses
                            // targetIndex from the first search and goes ahead only if the server
                            // is still found.
                            ServerModel sameServer = null;
                            int countryIndex = -1;
                            for (int i = 0; i < countryKeys.size(); i++) {
                                if (countryKeys.get(i).GetName().equals(firstComeServer.GetGroup())) {
                                    List<ServerModel> serversInGroup = serversByCountry.get(countryKeys.get(i));
                                    if (serversInGroup != null) {
                                        for (int j = 0; j < serversInGroup.size(); j++) {
                                            if (serversInGroup.get(j).GetName().equals(firstComeServerName)) {
                                                sameServer = serversInGroup.get(j);
                                                countryIndex = i;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            
                            if (sameServer != null && countryIndex != -1) {
                                // Passes on the last stored pendingAction, cast to
                                // AdShowCallback2. It is null if no server was selected before.
                                onServerSelected(countryIndex, targetIndex, (AdShowCallback2) pendingAction);
                            }
                        });
                        return;
                    }
                }
                
                // Reached when the country differs or the server was not found above. Finds the
                // target's indices and whether it is the saved selection.
                ServerModel matchingServer = null;
                int matchingGroupIndex = -1;
                int matchingServerIndex = -1;
                boolean matchingConnected = false;

                for (int i = 0; i < countryKeys.size(); i++) {
                    if (countryKeys.get(i).GetName().equals(firstComeServer.GetGroup())) {

                        List<ServerModel> serversInGroup = serversByCountry.get(countryKeys.get(i));
                        if (serversInGroup != null) {
                            for (int j = 0; j < serversInGroup.size(); j++) {
                                if (serversInGroup.get(j).GetName().equals(firstComeServer.GetName())) {
                                    matchingServer = serversInGroup.get(j);
                                    matchingGroupIndex = i;
                                    matchingServerIndex = j;
                                    // Example: with a saved "id" of "abc" and "Server_id" 2, a
                                    // server with ID "abc" found at country index 2 counts as
                                    // connected, but the same ID at index 3 does not.
                                    matchingConnected = serversInGroup.get(j).GetID().equals(selectedServerId) &&
                                            i == selectedServerGroup;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                
                if (matchingServer != null) {

                    // The target is already the saved server, so only the adapter's toggle state
                    // changes and no new selection is made.
                    if (matchingConnected) {

                        countryAdapter.segmentedToggle(matchingServerIndex, matchingGroupIndex);
                        countryAdapter.notifyItemChanged(matchingGroupIndex);
                    } else {

                        // Otherwise the toggles in that group are reset, with -1 as the server,
                        // and the server is selected as if it had been tapped.
                        countryAdapter.enableToggles(matchingGroupIndex, -1);
                        onServerSelected(matchingGroupIndex, matchingServerIndex, (AdShowCallback2) pendingAction);
                    }
                }
                // Returns even when no match is found in the list, so the stored fastest server is
                // not tried in that case.
                return;
            }
        }


        // This fallback follows the first_come block above step for step, using the stored optimal
        // server's group and name.
        FastestServerInfo fastServer = fastestServerStorage.getOptimalServer2();
        if (fastServer != null) {

            SharedPreferences prefs = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE);
            String selectedServerId = prefs.getString("id", "");
            int selectedServerGroup = prefs.getInt("Server_id", -1);
            String selectedServerCountry = prefs.getString("group", "");

            boolean sameCountry = selectedServerCountry.equals(fastServer.getServer().GetGroup());
            

            if (sameCountry) {
                String fastServerName = fastServer.getServer().GetName();
                
                int sameIndex = -1;
                int sameGroup = -1;
                for (int i = 0; i < countryKeys.size(); i++) {
                    if (countryKeys.get(i).GetName().equals(fastServer.getServer().GetGroup())) {
                        List<com.garvira.vpn.proxy.domain.models.ServerModel> serversInGroup = serversByCountry.get(countryKeys.get(i));
                        if (serversInGroup != null) {
                            for (int j = 0; j < serversInGroup.size(); j++) {
                                if (serversInGroup.get(j).GetName().equals(fastServerName)) {
                                    sameIndex = j;
                                    sameGroup = i;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                
                if (sameIndex != -1) {
                    int targetIndex = sameIndex;
                    int targetGroup = sameGroup;

                    binding.serverList.smoothScrollToPosition(targetGroup);
                    binding.serverList.post(() -> {
                        if (!isAdded() || getActivity() == null || isDetached()){
                            return;
                        }

                        countryAdapter.notifyItemChanged(targetGroup);
                        
                        ServerModel sameServer = null;
                        int countryIndex = -1;
                        for (int i = 0; i < countryKeys.size(); i++) {
                            if (countryKeys.get(i).GetName().equals(fastServer.getServer().GetGroup())) {
                                List<ServerModel> serversInGroup = serversByCountry.get(countryKeys.get(i));
                                if (serversInGroup != null) {
                                    for (int j = 0; j < serversInGroup.size(); j++) {
                                        if (serversInGroup.get(j).GetName().equals(fastServerName)) {
                                            sameServer = serversInGroup.get(j);
                                            countryIndex = i;
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        
                        if (sameServer != null && countryIndex != -1) {
                            onServerSelected(countryIndex, targetIndex, (AdShowCallback2) pendingAction);
                        }
                    });
                    return;
                }
            }
            

            ServerModel matchingServer = null;
            int matchingGroupIndex = -1;
            int matchingServerIndex = -1;
            boolean matchingConnected = false;

            for (int i = 0; i < countryKeys.size(); i++) {
                if (countryKeys.get(i).GetName().equals(fastServer.getServer().GetGroup())) {

                    List<ServerModel> serversInGroup = serversByCountry.get(countryKeys.get(i));
                    if (serversInGroup != null) {
                        for (int j = 0; j < serversInGroup.size(); j++) {
                            if (serversInGroup.get(j).GetName().equals(fastServer.getServer().GetName())) {
                                matchingServer = serversInGroup.get(j);
                                matchingGroupIndex = i;
                                matchingServerIndex = j;
                                matchingConnected = serversInGroup.get(j).GetID().equals(selectedServerId) &&
                                        i == selectedServerGroup;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            
            if (matchingServer != null) {

                if (matchingConnected) {

                    countryAdapter.segmentedToggle(matchingServerIndex, matchingGroupIndex);
                    countryAdapter.notifyItemChanged(matchingGroupIndex);
                } else {

                    countryAdapter.enableToggles(matchingGroupIndex, -1);
                    onServerSelected(matchingGroupIndex, matchingServerIndex, (AdShowCallback2) pendingAction);
                }
            }
            return;
        }
        
        // Reached when no first_come server model was built and storage holds no optimal server.
        Toast.makeText(context, "No fastest server available", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Returns true only when the saved "ip" matches a server in the stored server JSON whose tags
     * include "first_come", ignoring case. Only the first server with that IP is checked. Missing
     * data or any exception gives false.
     */
    public boolean hasFirstComeServer() {
        Context context = getActivity();
        if (context == null || fastestServerStorage == null){
            return false;
        }
        
        try {

            SharedPreferences prefs = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE);
            String connectedIp = prefs.getString("ip", "");
            
            if (connectedIp == null || connectedIp.isEmpty()) {
                return false;
            }
            
            ServersListRemoteDto serversList = AppPreferences.readServerJson(context);
            if (serversList == null || serversList.getServers() == null) {
                return false;
            }
            

            for (Server server : serversList.getServers()) {
                if (server.getIp() != null && server.getIp().equals(connectedIp)) {
                    if (server.getTags() != null) {
                        for (Tags tag : server.getTags()) {
                            if (tag.getName() != null && tag.getName().equalsIgnoreCase("first_come")) {
                                return true;
                            }
                        }
                    }
                    break;
                }
            }
            
            return false;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }
    
    /**
     * Runs the same lookup as hasFirstComeServer but turns the match into a ServerModel. Its ID is
     * "first_come_" followed by the IP, and its file id is the numeric server id as a string. A
     * null location or any other exception gives null.
     */
    private com.garvira.vpn.proxy.domain.models.ServerModel getFirstComeServer() {
        Context context = getActivity();
        if (context == null || fastestServerStorage == null){
            return null;
        }
        
        try {

            SharedPreferences prefs = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE);
            String connectedIp = prefs.getString("ip", "");
            
            if (connectedIp == null || connectedIp.isEmpty()) {
                return null;
            }
            
            ServersListRemoteDto serversList = AppPreferences.readServerJson(context);
            if (serversList == null || serversList.getServers() == null) {
                return null;
            }
            
            for (Server server : serversList.getServers()) {
                if (server.getIp() != null && server.getIp().equals(connectedIp)) {
                    if (server.getTags() != null) {
                        for (Tags tag : server.getTags()) {
                            if (tag.getName() != null && tag.getName().equalsIgnoreCase("first_come")) {

                                String ovpnContent = server.getConfig();

                                com.garvira.vpn.proxy.domain.models.ServerModel serverModel = new com.garvira.vpn.proxy.domain.models.ServerModel();
                                serverModel.SetID("first_come_" + server.getIp());
                                serverModel.SetFileID(String.valueOf(server.getId()));
                                serverModel.SetName(server.getName());
                                serverModel.SetIp(server.getIp());
                                serverModel.SetFlag(server.getFlag());
                                serverModel.setLat(server.getLocation().getLatitude());
                                serverModel.setLng(server.getLocation().getLongitude());
                                serverModel.SetGroup(server.getCountry());
                                serverModel.SetPremium(server.getPremium());
                                serverModel.setConfig(ovpnContent);
                                return serverModel;
                            }
                        }
                    }
                    break;
                }
            }
            
            return null;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    
    /**
     * Shows a bottom sheet tagged "internet_check". Its callback holds the positions and action,
     * so a confirm retries selectServerAt with them. NoInternetRetryCallback dismisses the sheet
     * by this same tag.
     */
    public void showNoInternetDialog(int groupPosition, int serverPosition, AdShowCallback2 pendingAction) {
        Context context = getActivity();
        if (context == null || !isAdded()){
            return;
        }

        String title = context.getString(R.string.no_connection_title);
        String description = context.getString(R.string.no_connection_install_description);
        int cancelColor = ContextCompat.getColor(context, R.color.cancel_button_install_color);
        
        AppDialogCallback dialogCallback = new NoInternetRetryCallback(this, groupPosition, serverPosition, pendingAction);
        AppBottomSheetDialogFragment dialog = new AppBottomSheetDialogFragment("NO_INTERNET", com.garvira.vpn.proxy.R.drawable.ic_dumb_svg, title, description, cancelColor, true, dialogCallback,false);
        
        FragmentKt.showBottomSheet(this, "internet_check", dialog);
    }

    /**
     * Deferred setup posted from onViewCreated. It builds the list when server groups exist, and
     * decides whether the fastest-server button is shown and what it does.
     */
    static class DelayedViewSetup implements Runnable {

        public final CountryListFragment fragment;

        public DelayedViewSetup(CountryListFragment countryListFragment) {

            this.fragment = countryListFragment;
        }

        @Override
        public final void run() {

            CountryListFragment fragment = this.fragment;

            // Runs 100 ms after being posted, by which time the user may already have left the
            // screen.
            if (!fragment.isAdded() || fragment.getActivity() == null || fragment.isDetached()){
                return;
            }
            fragment.binding.requestServerBtn.setOnClickListener(new RequestServerClickListener(fragment));
            Context context = fragment.getActivity();

            if (context != null && fragment.isAdded()) {
                fragment.binding.serverList.setLayoutManager(new LinearLayoutManager(context));

                // A null map means the cache was never filled. An empty map shows a toast only
                // when offline. In both cases no adapter is created, so countryKeys and
                // countryAdapter stay null.
                if (fragment.serversByCountry == null) {
                    AppPreferences.showToast(context, fragment.getString(R.string.an_error_occurred));
                } else if (fragment.serversByCountry.isEmpty()) {
                    if (!AppPreferences.isNetworkConnected(context)) {
                        AppPreferences.showToast(context, fragment.getString(R.string.check_internet_connection));
                    }
                } else {

                    // Key order is the map's iteration order (the page's sorted order). Saved group
                    // indexes ("Server_id") only point at the same country while this order stays the
                    // same.
                    fragment.countryKeys = new ArrayList<>(fragment.serversByCountry.keySet());
                    SharedPreferences prefs = context.getSharedPreferences("connection_data", android.content.Context.MODE_PRIVATE);

                    // The previous selection saved by connectServer, passed to the adapter so it
                    // can mark the server that is currently chosen.
                    String preselectedServerID = prefs.getString("id", "");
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

            // Checks again after the list setup, before the fast button is touched.
            if (fragment.getActivity() == null || !fragment.isAdded()){
                return;
            }

            if (fragment.fastestServerStorage != null) {
                try {
                    // The button needs both a fresh stored fastest server and a first_come match
                    // for the saved IP.
                    boolean hasRegularFastestServer = fragment.fastestServerStorage.hasFastestServer2()

                                 && fragment.fastestServerStorage.isFastestServerFresh2();

                    boolean hasFirstComeServer = fragment.hasFirstComeServer();

                    boolean shouldShowFastestButton = hasRegularFastestServer && hasFirstComeServer;

                    if (shouldShowFastestButton) {
                        fragment.binding.fastButton.setVisibility(View.VISIBLE);

                        if (hasFirstComeServer) {
                            // The button is hidden again while the VPN status is 0.
                            if (App.getConnection_status() == 0) {
                                fragment.binding.fastButton.setVisibility(View.GONE);
                            }
                        }

                        if (hasFirstComeServer) {
                            fragment.fastestServerAvailable = true;
                            // Also picks the button's logo to match the first_come state.
                            fragment.binding.fastestServerLogo.setImageResource(R.drawable.shortest_route);
                        } else {
                            fragment.fastestServerAvailable = false;
                            fragment.binding.fastestServerLogo.setImageResource(R.drawable.vpn_server_circle_filled);
                        }

                        fragment.binding.fastButton.setOnClickListener(view -> {
                            // The network is checked when the button is clicked, not at setup.
                            // When offline, the no-internet dialog opens with positions 0, 0 and
                            // the stored action.
                            if (AppPreferences.isNetworkConnected(context)) {
                                fragment.handleFastServerClick(view);
                            } else {
                                fragment.showNoInternetDialog(0, 0, (AdShowCallback2) fragment.pendingAction);
                            }
                        });
                    } else {
                        fragment.binding.fastButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.getMessage();
                    fragment.binding.fastButton.setVisibility(View.GONE);
                }
            }
        }
    }

    static class NoActionDialogCallback implements AppDialogCallback {
        NoActionDialogCallback() {
        }

        @Override
        public void onConfirm() {
            throw null;
        }

        @Override
        public void onCancel() {
            // Do nothing
        }

        @Override
        public void onDismiss() {
        }
    }

    /**
     * Click handler for the request button. It logs an event whose name depends on the paywall
     * flag, then opens the server-suggestion bottom sheet.
     */
    static class RequestServerClickListener implements View.OnClickListener {

        public final CountryListFragment fragment;

        public RequestServerClickListener(CountryListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            CountryListFragment fragment = this.fragment;
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && fragment.isAdded()) {
                if (Constants.isPaywallEnabled) {
                    ContextKt.logFirebase(activity, "fo_server_suggest_btn_clicked_servers_screen", "fo_server_suggest_btn_clicked_servers_screen");
                } else {
                    ContextKt.logFirebase(activity, "server_suggest_btn_clicked_servers_screen", "server_suggest_btn_clicked_servers_screen");
                }

                FragmentKt.showBottomSheet(fragment, "open_ad_loading_dialog_tag", new ServerSuggestionDialogFragment(
                        new SuggestionDialogCallback(RequestServerClickListener.this)
                ));
            }
        }

        /**
         * When the suggestion dialog's main button is pressed, turns off app-open ads for the
         * activity, but only while the fragment is still attached.
         */
        static class SuggestionDialogCallback implements ServerSuggestionCallback {

            public final RequestServerClickListener parentListener;

            public SuggestionDialogCallback(RequestServerClickListener listener) {
                this.parentListener = listener;
            }

            @Override
            public final void onMainButtonClicked(String s) {
                RequestServerClickListener listener = parentListener;
                FragmentActivity activity = listener.fragment.getActivity();
                if (activity != null && listener.fragment.isAdded()) {
                    AppOpenAdXAppKt.setAppOpenAdEnabled(activity, false);
                }
            }
        }
    }

    /**
     * Retry handler for the no-internet sheet. It keeps the positions and action from the tap that
     * could not go through.
     */
    static class NoInternetRetryCallback implements AppDialogCallback {
        public final CountryListFragment fragment;
        public final int groupPosition;
        public final Function0 pendingAction;
        public final int serverPosition;

        public NoInternetRetryCallback(CountryListFragment fragment, int groupPosition, int serverPosition, AdShowCallback2 pendingAction) {
            this.fragment = fragment;
            this.groupPosition = groupPosition;
            this.serverPosition = serverPosition;
            this.pendingAction = pendingAction;
        }

        @Override
        public void onConfirm() {
            // Retries before dismissing. selectServerAt may finish the activity, which is why the
            // dismiss checks isAdded first.
            fragment.selectServerAt(this.groupPosition, this.serverPosition, this.pendingAction);
            if (fragment.isAdded()){
                FragmentKt.dismissBottomSheetByTag(fragment, "internet_check");
            }
        }

        @Override
        public void onCancel() {
            // Do nothing
        }

        @Override
        public void onDismiss() {

            // Dismisses by "internet_check", the tag showNoInternetDialog uses.
            if (fragment.isAdded()){
                FragmentKt.dismissBottomSheetByTag(fragment, "internet_check");
            }
        }
    }
}
