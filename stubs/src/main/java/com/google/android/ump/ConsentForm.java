/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump is not served here), a consent
 * service that is not rebuilt: it calls no network.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
