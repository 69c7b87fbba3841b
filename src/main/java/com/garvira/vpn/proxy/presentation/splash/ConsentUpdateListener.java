/*
 * Receives both outcomes of a consent information update and forwards each, together with the
 * captured timer and splash activity, to the matching static handler on the activity.
 */
package com.garvira.vpn.proxy.presentation.splash;

import android.os.CountDownTimer;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final CountDownTimer timer;
    public final SplashActivity activity;

    public ConsentUpdateListener(CountDownTimer countDownTimer, SplashActivity splashActivity) {
        this.timer = countDownTimer;
        this.activity = splashActivity;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        SplashActivity.handleConsentInfoUpdateFailure(this.timer, this.activity, formError);
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        SplashActivity.handleConsentInfoUpdateSuccess(this.timer, this.activity);
    }
}
