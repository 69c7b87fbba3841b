package com.garvira.vpn.proxy.presentation.Feedback;

import android.view.View;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

class FeedbackMainActivity$2 implements View.OnClickListener {
    public final FeedbackMainActivity activity;

    public FeedbackMainActivity$2(FeedbackMainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackMainActivity feedbackMainActivity = this.activity;
        // Set before sending, so the following onStart keeps the app-open ad disabled once.
        feedbackMainActivity.suppressAd = true;
        AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
        AppPreferences.sendEmail(feedbackMainActivity, "Auto disconnection", "");
    }
}
