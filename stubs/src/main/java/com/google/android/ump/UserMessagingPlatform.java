/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump is not served here), a consent
 * service that is not rebuilt: it calls no network. Here no consent form is required: the consent
 * information update succeeds with the status NOT_REQUIRED, and a form that is asked to show is
 * dismissed at once without an error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation() {
            private int status = ConsentStatus.UNKNOWN;

            public int getConsentStatus() {
                return status;
            }

            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                status = ConsentStatus.NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            }

            public boolean isConsentFormAvailable() {
                return false;
            }

            public boolean canRequestAds() {
                return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
            }
        };
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
