/*
 * Collects an email address and a message, checks them, and switches the screen into a sending
 * state. onCreate prefills the email field from the "TurboVPN" preferences when "islogin" is true,
 * and takes the screen title from the launching intent's "title" extra. SubmitClickListener reads
 * the fields stored on the activity and applies its checks in a fixed order. On success it shows
 * the progress layout, relabels the button and makes the button unclickable; the back button just
 * finishes the activity.
 */
package com.garvira.vpn.proxy.presentation.Feedback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

public class FeedbackActivity extends AppCompatActivity {

    public RelativeLayout progressLayout;
    public Button submitButton;
    public EditText emailField, messageField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.applySavedLanguage(this);
        setContentView(R.layout.activity_feedback);
        // back button
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));

        progressLayout = findViewById(R.id.progressLayout);
        emailField = findViewById(R.id.emailField);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("TurboVPN", MODE_PRIVATE);
        // The username is copied only for a logged-in user; a missing "username" key leaves the
        // field empty.
        if (preferences.getBoolean("islogin", false)) {
            emailField.setText(getApplicationContext().getSharedPreferences("TurboVPN", MODE_PRIVATE).getString("username", ""));
        }

        messageField = findViewById(R.id.messageTextField);

        final Bundle extras = getIntent().getExtras();
        String title = "";
        // Without extras, the title view keeps the text it was given in the layout.
        if (extras != null) {
            title = extras.getString("title");
            TextView titleView = ((TextView) findViewById(R.id.tvTitle));
            titleView.setText(title);
        }
        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    static class BackClickListener implements View.OnClickListener {
        public final FeedbackActivity activity;

        public BackClickListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.activity.finish();
        }
    }

    static class SubmitClickListener implements View.OnClickListener {
        public final FeedbackActivity activity;

        public SubmitClickListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FeedbackActivity feedbackActivity = this.activity;
            // Clearing both errors first means an error from an earlier tap does not linger once
            // that field is fixed.
            feedbackActivity.emailField.setError(null);
            feedbackActivity.messageField.setError(null);
            String email = feedbackActivity.emailField.getText().toString();
            String message = feedbackActivity.messageField.getText().toString();
            // Only the first failing check shows an error. With both fields empty, only the email
            // field is flagged, and the format check runs only once both fields have text.
            if (TextUtils.isEmpty(email)) {
                feedbackActivity.emailField.setError(feedbackActivity.getString(R.string.cannot_be_empty));
            } else if (TextUtils.isEmpty(message)) {
                feedbackActivity.messageField.setError(feedbackActivity.getString(R.string.cannot_be_empty));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                feedbackActivity.emailField.setError("Invalid email address!");
                feedbackActivity.emailField.requestFocus();
            } else if (AppPreferences.isNetworkConnected(feedbackActivity.getApplicationContext())) {
                feedbackActivity.progressLayout.setVisibility(View.VISIBLE);
                feedbackActivity.submitButton.setText("Sending...");
                // Disabling clicks keeps repeated taps from re-entering this handler while the
                // sending state is shown.
                feedbackActivity.submitButton.setClickable(false);
            } else {
                AppPreferences.showToast(feedbackActivity.getApplicationContext(), feedbackActivity.getString(R.string.network_error));
            }
        }
    }
}
