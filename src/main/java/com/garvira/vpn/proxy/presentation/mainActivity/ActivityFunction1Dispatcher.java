/*
 * Adapts a MainActivity into a Kotlin one-argument function for click handlers, update-check
 * results, server list results and VPN status results. invoke casts the incoming argument to the
 * type the selected handler expects, then passes it along with the activity and returns whatever
 * the handler returns. Instances also travel as the callback held by SuccessCallbackDispatcher,
 * which casts its Function1 back to this class.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/* Routes a one-argument callback to the MainActivity handler chosen by caseIndex. */
public final class ActivityFunction1Dispatcher implements Function1 {
    public final MainActivity activity;
    /**
     * Chooses the branch in invoke: 0 to 24 map to fixed handlers, and any other value reaches
     * checkAppDate.
     */
    public final int caseIndex;

    public ActivityFunction1Dispatcher(MainActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return MainActivity.updateConnectionUIState(this.activity, (View) obj);
            case 1:
                return MainActivity.updateConnectionUIStateV9(this.activity, (View) obj);
            case 2:
                return MainActivity.updateConnectionUI(this.activity, (View) obj);
            case 3:
                return MainActivity.handleServersListResult(this.activity, (ArrayList) obj);
            case 4:
                return MainActivity.handleVpnStatusUpdateV2(this.activity, (Boolean) obj);
            case 5:
                return MainActivity.handleVpnStatusMessage(this.activity, (String) obj);
            case 6:
                return MainActivity.onUnlimitedClick(this.activity, (View) obj);
            case 7:
                return MainActivity.checkUpdate(this.activity, (AppUpdateInfo) obj);
            case 8:
                return MainActivity.checkUpdateInfo(this.activity, (AppUpdateInfo) obj);
            case 9:
                return MainActivity.handleFetchServersRequest(this.activity, (Boolean) obj);
            case 10:
                return MainActivity.handleJsonResult(this.activity, (JSONObject) obj);
            case 11:
                return MainActivity.handleServerListUpdate(this.activity, (String) obj);
            case 12:
                return MainActivity.handleServersRefresh(this.activity, (String) obj);
            case 13:
                return MainActivity.changeProContent(this.activity, (View) obj);
            case 14:
                return MainActivity.handleConnectClick(this.activity, (View) obj);
            case 15:
                return MainActivity.onPremiumClick(this.activity, (View) obj);
            case 16:
                return MainActivity.onPrimaryOptionClick(this.activity, (View) obj);
            case 17:
                return MainActivity.onSecondaryOptionClick(this.activity, (View) obj);
            case 18:
                return MainActivity.handleHomeCheckboxClick(this.activity, (View) obj);
            case 19:
                return MainActivity.onServerListClick(this.activity, (View) obj);
            case 20:
                return MainActivity.onFourthModuleClick(this.activity, (View) obj);
            case 21:
                return MainActivity.onFifthModuleClick(this.activity, (View) obj);
            case 22:
                return MainActivity.onSixthModuleClick(this.activity, (View) obj);
            case 23:
                return MainActivity.onSeventhModuleClick(this.activity, (View) obj);
            case 24:
                return MainActivity.onReportClick(this.activity, (View) obj);
            // Catches every unlisted index, so a caller using an index past 24 or below 0 lands
            // here and must supply an AppUpdateInfo.
            default:
                return MainActivity.checkAppDate(this.activity, (AppUpdateInfo) obj);
        }
    }
}
