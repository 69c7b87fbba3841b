/*
 * Collects a feedback email and a description. The email can be prefilled from the app's private
 * preferences, and the subject text comes from the launching intent. On send, the handler clears
 * old errors and then checks, in this order: the email is present, the description is present, the
 * email is well formed, and the network is connected. Only when all of these pass does it show the
 * loading overlay and lock the send button; with no network it shows a message instead.
 */
package com.garvira.vpn.proxy.feature.Feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.vpn.proxy.R;

import base.BaseActivity;
import utils.AppUtils;

public class FeedbackActivity extends BaseActivity {

    public EditText emailField, descriptionField;
    public Button sendButton;
    public RelativeLayout loadingOverlay;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_feedback);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        loadingOverlay = findViewById(R.id.overlayLayout);

        emailField = (EditText) findViewById(R.id.feedback_email);
        // Both reads use the same private preferences file. The stored username becomes the email
        // only when the islogin flag is true; a missing username then fills in an empty string.
        if (getApplicationContext().getSharedPreferences("TurboVPN", MODE_PRIVATE).getBoolean("islogin", false))
            emailField.setText(getApplicationContext().getSharedPreferences("TurboVPN", MODE_PRIVATE).getString("username", ""));

        descriptionField = (EditText) findViewById(R.id.feedback_desc);

        Bundle extras = getIntent().getExtras();

        // getExtras returns null when the intent carries no extras, and in that case the subject
        // view keeps its layout text.
        if (extras != null) {
            String value = extras.getString("title");

            ((TextView) findViewById(R.id.subject)).setText(value);
        }

        sendButton = findViewById(R.id.send_feedback);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Reset errors.
                emailField.setError(null);
                descriptionField.setError(null);

                // Read the entered values.
                String emailStr = emailField.getText().toString();
                String descStr = descriptionField.getText().toString();

                // Only the first failing check gets an error. With both fields empty, only the
                // email is flagged, and the description is checked on a later tap.
                if (TextUtils.isEmpty(emailStr)) {
                    emailField.setError(getString(R.string.error_field_required));
                } else if (TextUtils.isEmpty(descStr)) {
                    descriptionField.setError(getString(R.string.error_field_required));
                } else {
                    // The format check is reached only when both fields are non-empty. A bad
                    // address also moves focus to the email field and stops the handler early.
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
                        emailField.setError("Invalid email address!");
                        emailField.requestFocus();
                        return;
                    }
                    if (AppUtils.isNetworkConnected(getApplicationContext())) {

                        loadingOverlay.setVisibility(View.VISIBLE);

                        sendButton.setText("Sending...");
                        // With clickable set to false, later taps no longer reach this listener
                        // while the overlay is shown.
                        sendButton.setClickable(false);
                    } else
                        AppUtils.showMessage(getApplicationContext(), getString(R.string.check_internet_connected));
                }
            }
        });
    }
}
