/*
 * Lets a user request a password reset by entering an email address. The address is checked for
 * emptiness and format, and when a network is available it is submitted through a
 * ForgetPasswordRequest queued with response and error listeners and a completion callback. The
 * address is stored in the public email field before the request is built, because the request
 * constructor receives only the activity, the URL and the listeners. As the user types, the button
 * background switches between an idle and an active drawable, and both back controls just finish
 * the activity.
 */
package com.garvira.vpn.proxy.UI.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.vpn.proxy.R;

import account.ForgetPasswordErrorListener;
import account.ForgetPasswordRequest;
import account.ForgetPasswordResponseListener;
import account.ForgetPasswordResultCallback;

import n3.d_2;
import n3.j_2;
import n3.k_2;

import o3.n_2;

import utils.AppUtils;

public class ForgetPasswordActivity extends androidx.appcompat.app.AppCompatActivity {

    public String statusText = "";
    public RelativeLayout overlayLayout;
    public Button forgotButton;
    public TextView resultText;
    public String email;
    public EditText emailField;
    public static final int DEFAULT_FLAG = 0x00000000;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password);

        overlayLayout = findViewById(R.id.overlayLayout);
        // The overlay starts hidden and is shown only once a valid request is being sent.
        overlayLayout.setVisibility(View.GONE);
        forgotButton = findViewById(R.id.forgot_btn);

        emailField = findViewById(R.id.forgot_email);
        resultText = findViewById(R.id.result_text);
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both drawables are fetched on every text change, and the choice depends only on
                // whether the field is empty, so pasting or clearing all the text updates the
                // button at once.
                Drawable noEdit = h.a_2.a(ForgetPasswordActivity.this, R.drawable.report_btn_back);
                Drawable yesEdit = h.a_2.a(ForgetPasswordActivity.this, R.drawable.btn_selected);
                if (TextUtils.isEmpty(emailField.getText())) {
                    forgotButton.setBackground(noEdit);
                } else {
                    forgotButton.setBackground(yesEdit);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Unlike the feedback form, a failed check here sets the field error without requesting
        // focus.
        forgotButton.setOnClickListener(view -> {

            emailField.setError(null);
            // Stored in the field rather than a local before validation, so it holds the latest
            // entry even when that entry fails the checks.
            email = emailField.getText().toString();

            // Emptiness is checked before format, so "" shows the required-field message rather
            // than the invalid-address one.
            if (TextUtils.isEmpty(email)) {
                emailField.setError(getString(R.string.error_field_required));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailField.setError("Invalid email address!");
            } else {

                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    // Any result text from an earlier attempt is cleared before the new request
                    // goes out.
                    resultText.setText("");
                    overlayLayout.setVisibility(View.VISIBLE);
                    forgotButton.setText("Sending Request");
                    // Made unclickable so further taps do not queue another request while the
                    // overlay is up.
                    forgotButton.setClickable(false);

                    k_2 queue = n_2.a(ForgetPasswordActivity.this);
                    int socketTimeout = 500000;
                    d_2 policy = new d_2(socketTimeout, 1, 1f);

                    j_2<String> requestObject =
                            new ForgetPasswordRequest(ForgetPasswordActivity.this, AppUtils.FORGOT_PASSWORD_URL,
                                    new ForgetPasswordResponseListener(ForgetPasswordActivity.this),
                                    new ForgetPasswordErrorListener(ForgetPasswordActivity.this));
                    requestObject.setShouldCache(false);
                    requestObject.setRetryPolicy(policy);
                    queue.a(requestObject);
                    // Called once the request has finished
                    queue.b(new ForgetPasswordResultCallback(ForgetPasswordActivity.this));
                } else {
                    // Without a network nothing is queued and the screen state is left unchanged.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.check_internet_connected));
                }

            }

        });

        findViewById(R.id.back_logins).setOnClickListener(v -> finish());
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

    }

}
