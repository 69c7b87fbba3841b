/*
 * Serves both the back button and the connection-problem row of FeedbackMainActivity, choosing its
 * action from the mode it was built with.
 */
package com.garvira.vpn.proxy.presentation.Feedback;

import android.view.View;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

public final class FeedbackMainClickListener implements View.OnClickListener {
    public final int mode;
    public final FeedbackMainActivity activity;

    public FeedbackMainClickListener(FeedbackMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Back goes through the back-press dispatcher rather than finish, so any registered
            // back callbacks still get to handle it.
            case FeedbackMainActivity.BACK_BUTTON_MODE:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            // Every other mode lands here, using the same flag-then-email order as the other topic
            // listeners.
            default:
                activity.suppressAd = true;
                AppOpenAdXAppKt.setAppOpenAdEnabled(activity, false);
                AppPreferences.sendEmail(activity, "Connection Problem", "");
                break;
        }
    }
}
