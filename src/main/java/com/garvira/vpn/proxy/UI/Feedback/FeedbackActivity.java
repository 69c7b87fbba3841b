/*
 * Collects an email address and a description for a feedback report and checks them. When the
 * device has a network, it hands them to a FeedbackRequest, which is queued together with response
 * and error listeners and a completion callback. The subject shown at the top comes from the
 * "title" extra of the launching intent. The email is prefilled from the saved account when one
 * exists. While a send is pending, the overlay is shown and the send button cannot be clicked. The
 * listeners and the callback each receive this activity, so they can reach its public fields.
 */
package com.garvira.vpn.proxy.UI.Feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.vpn.proxy.R;

import feedback.FeedbackErrorListener;
import feedback.FeedbackRequest;
import feedback.FeedbackResponseListener;
import feedback.FeedbackResultCallback;

import n3.d_2;
import n3.j_2;
import n3.k_2;

import o3.n_2;

import utils.AppUtils;

public class FeedbackActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Cleared to empty right before each send attempt that passes validation and has a network.
     */
    public String statusText = "";
    public EditText descriptionField;
    public EditText emailField;
    public TextView subjectView;
    public Button sendButton;
    public RelativeLayout overlayLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        overlayLayout = findViewById(R.id.overlayLayout);
        emailField = findViewById(R.id.feedback_email);
        if (AppUtils.hasSavedAccount(getApplicationContext())) {
            emailField.setText(AppUtils.getSavedEmail(getApplicationContext()));

        }
        descriptionField = findViewById(R.id.feedback_desc);

        // subjectView is looked up and filled only when the intent carries extras, so without
        // extras the field stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            subjectView = findViewById(R.id.subject);
            subjectView.setText(title);
        }

        sendButton = findViewById(R.id.send_feedback);
        sendButton.setOnClickListener(view -> {

            // Errors from an earlier tap are cleared first, so only the current failure is marked.
            emailField.setError(null);
            descriptionField.setError(null);

            String email = emailField.getText().toString();
            String desc = descriptionField.getText().toString();

            // Checks run in a fixed order and stop at the first failure: empty email, then empty
            // description, then email format. For example, "a@b" with an empty description flags
            // the description, not the email.
            if (TextUtils.isEmpty(email)) {
                emailField.setError(getString(R.string.error_field_required));
            } else if (TextUtils.isEmpty(desc)) {
                descriptionField.setError(getString(R.string.error_field_required));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailField.setError("Invalid email address!");
                emailField.requestFocus();
            } else {

                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    statusText = "";
                    overlayLayout.setVisibility(View.VISIBLE);
                    sendButton.setText("Sending...");
                    sendButton.setClickable(false);

                    // The email and desc strings validated above go into the request, and caching
                    // is turned off before it is queued.
                    k_2 queue = n_2.a(this);
                    int socketTimeout = 500000;
                    d_2 policy = new d_2(socketTimeout, 1, 1f);

                    j_2<String> requestObject =
                            new FeedbackRequest(FeedbackActivity.this, AppUtils.FEEDBACK_URL, new FeedbackResponseListener(FeedbackActivity.this),
                                    new FeedbackErrorListener(FeedbackActivity.this), email, desc);
                    requestObject.setShouldCache(false);
                    requestObject.setRetryPolicy(policy);
                    queue.a(requestObject);
                    // Called once the request has finished
                    queue.b(new FeedbackResultCallback(FeedbackActivity.this));
                } else {
                    // Without a network nothing is queued, and the overlay and button are left as
                    // they were.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.check_internet_connected));
                }

            }

        });
    }

}
