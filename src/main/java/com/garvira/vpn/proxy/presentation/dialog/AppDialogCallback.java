/*
 * Callback contract for a dialog's confirm, cancel and dismiss events.
 */
package com.garvira.vpn.proxy.presentation.dialog;

public interface AppDialogCallback {

    public static final class DefaultImpls {
    }

    void onConfirm();

    void onCancel();

    void onDismiss();
}
