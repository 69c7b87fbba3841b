package com.garvira.vpn.proxy.presentation.Feedback;

import android.view.View;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

class FeedbackMainActivity$1 implements View.OnClickListener {
    public final FeedbackMainActivity activity;

    public FeedbackMainActivity$1(FeedbackMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackMainActivity feedbackMainActivity = this.activity;
        // The flag and the ad disable come before sendEmail, so onStart on return sees the flag
        // and keeps the ad off.
        feedbackMainActivity.suppressAd = true;
        AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
        AppPreferences.sendEmail(feedbackMainActivity, "Slow Speed", "");
    }
}
