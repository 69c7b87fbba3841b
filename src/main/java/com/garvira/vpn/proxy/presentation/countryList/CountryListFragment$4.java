package com.garvira.vpn.proxy.presentation.countryList;

import com.hm.admanagerx.AdShowCallback2;
import com.garvira.vpn.proxy.appLevel.extensions.FragmentKt;
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback;

import kotlin.jvm.functions.Function0;

/**
 * Callback for the offline sheet. It keeps the positions and callback captured when the sheet was
 * shown, so confirming retries that exact selection.
 */
class CountryListFragment$4 implements AppDialogCallback {
    public final CountryListFragment fragment;
    public final int groupPosition;
    public final Function0 pendingAction;
    public final int serverPosition;

    public CountryListFragment$4(CountryListFragment fragment, int groupPosition, int serverPosition, AdShowCallback2 pendingAction) {
        this.fragment = fragment;
        this.groupPosition = groupPosition;
        this.serverPosition = serverPosition;
        this.pendingAction = pendingAction;
    }

    @Override
    public void onConfirm() {
        // selectServerAt checks attachment itself, so a confirm after detach selects nothing.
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

        // Dismissing by tag needs an attached fragment, so it is skipped otherwise.
        if (fragment.isAdded()){
            FragmentKt.dismissBottomSheetByTag(fragment, "internet_check");
        }
    }
}
