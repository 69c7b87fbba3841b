/*
 * Callback contract for the three link actions of the premium offer dialog: cancel anytime, terms
 * and conditions, and privacy policy.
 */
package com.garvira.vpn.proxy.presentation.dialog;

public interface PremiumOfferDialogCallback {

    void onCancelAnytimeClicked();

    void onTermOfConditionClicked();

    void onPrivacyPolicyClicked();
}
