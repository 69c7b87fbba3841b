package com.garvira.vpn.proxy.presentation.Feedback;

import android.view.View;

class FeedbackActivity$1 implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackActivity$1(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Closes this screen without submitting anything.
        this.activity.finish();
    }
}
