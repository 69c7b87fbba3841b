package com.garvira.vpn.proxy.presentation.Feedback;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

class FeedbackActivity$2 implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackActivity$2(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = this.activity;
        // Old errors are cleared first, so only the field failing on this tap shows one.
        feedbackActivity.emailField.setError(null);
        feedbackActivity.messageField.setError(null);
        String email = feedbackActivity.emailField.getText().toString();
        String message = feedbackActivity.messageField.getText().toString();
        // Checks run in this order and stop at the first failure: empty email, empty message,
        // email pattern, then connectivity.
        if (TextUtils.isEmpty(email)) {
            feedbackActivity.emailField.setError(feedbackActivity.getString(R.string.cannot_be_empty));
        } else if (TextUtils.isEmpty(message)) {
            feedbackActivity.messageField.setError(feedbackActivity.getString(R.string.cannot_be_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            feedbackActivity.emailField.setError("Invalid email address!");
            feedbackActivity.emailField.requestFocus();
        } else if (AppPreferences.isNetworkConnected(feedbackActivity.getApplicationContext())) {
            // When connected, progress is shown and the button becomes unclickable, which blocks
            // repeat taps.
            feedbackActivity.progressLayout.setVisibility(View.VISIBLE);
            feedbackActivity.submitButton.setText("Sending...");
            feedbackActivity.submitButton.setClickable(false);
        } else {
            AppPreferences.showToast(feedbackActivity.getApplicationContext(), feedbackActivity.getString(R.string.network_error));
        }
    }
}
