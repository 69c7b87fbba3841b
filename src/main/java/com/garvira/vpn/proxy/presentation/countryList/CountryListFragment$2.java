package com.garvira.vpn.proxy.presentation.countryList;

import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback;

/**
 * Dialog callback whose cancel and dismiss do nothing.
 */
class CountryListFragment$2 implements AppDialogCallback {
    CountryListFragment$2() {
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
