/*
 * Signs a user in with email and password. The form is validated in a fixed order, the keyboard is
 * hidden, and a LoginRequest is queued with response and error listeners and a completion
 * callback. handleLoginResponse is the static step that takes the JSON reply. It resets app state,
 * saves the reply, picks a default server when none is stored, then runs LoginSuccessRunnable on
 * the UI thread. The screen also builds the terms text with two tappable links, toggles password
 * masking, opens the sign-up and reset-password screens, and finishes itself during onCreate when
 * an account is already saved.
 */
package com.garvira.vpn.proxy.UI.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.vpn.proxy.R;

import config.ConfigFileNameGenerator;

import de.blinkt.openvpn.core.App;

import account.LoginErrorListener;
import account.LoginRequest;
import account.LoginResponseListener;
import account.LoginResultCallback;
import account.LoginSuccessRunnable;

import n3.d_2;
import n3.j_2;
import n3.k_2;

import o3.n_2;

import utils.AppUtils;

import org.json.JSONObject;

public class LoginActivity extends androidx.appcompat.app.AppCompatActivity {

    public String statusText = "";
    public Button signInButton;
    public RelativeLayout overlayLayout;
    public String email;
    public String password;
    public EditText emailField;
    public EditText passwordField;
    public ImageView passwordToggleView;
    public static final int DEFAULT_FLAG = 0x00000000;
    public boolean passwordVisible = true;

    /**
     * Expects a "groups" array whose first entry holds a "servers" array. The whole reply is saved
     * as a string before any parsing, so a reply missing those arrays is still stored.
     */
    public static void handleLoginResponse(LoginActivity activity, JSONObject object) {
        AppUtils.resetState();
        AppUtils.saveServerData(object.toString());
        try {
            // Store the first server as the default one when none is saved yet
            if (activity.getSharedPreferences("connection_data", 0).getString("name", "NA").equals("NA")) {
                ConfigFileNameGenerator generator = new ConfigFileNameGenerator();
                SharedPreferences.Editor editor = activity.getSharedPreferences("connection_data", 0).edit();
                // Always the first server of the first group; its "file" entry is derived from the
                // server id by ConfigFileNameGenerator.
                JSONObject server = object.getJSONArray("groups").getJSONObject(0).getJSONArray("servers")
                        .getJSONObject(0);
                editor.putString("id", server.getString("id"));
                editor.putString("name", server.getString("name"));
                editor.putString("flag", server.getString("flag"));
                editor.putString("ip", server.getString("ip"));
                editor.putString("file", generator.generate(server.getString("id")));
                // apply is reached only after every getString succeeds. A missing key throws
                // before this point, so none of the five values is written; the exception is
                // swallowed and login continues.
                editor.apply();
                boolean connected = App.isConnected;
            }
        } catch (Exception ignored) {
        }
        try {
            // Posting LoginSuccessRunnable is attempted even when choosing the default server
            // failed. If posting throws, the overlay is hidden and the exception message is
            // appended to the error toast.
            activity.runOnUiThread(new LoginSuccessRunnable(activity));
        } catch (Exception e) {
            activity.overlayLayout.setVisibility(View.GONE);
            AppUtils.showToast(activity, activity.getString(R.string.an_error_occurred) + e.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        overlayLayout = findViewById(R.id.overlayLayout);
        signInButton = findViewById(R.id.sign_in_btn);
        emailField = findViewById(R.id.editEmail);
        passwordField = findViewById(R.id.editPassword);
        passwordToggleView = findViewById(R.id.img5);
        // Both spans open the same web address in an external viewer through ACTION_VIEW.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/home"));
                startActivity(browser);

            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/home"));
                startActivity(browser);

            }
        };

        TextView textView = findViewById(R.id.termsText);
        SpannableString spannableString = new SpannableString("By clicking \u201cCreating account\u201d" +
                " your email address will be saved as your sign in account " +
                "and you agree to our Terms of Service and Privacy Policy");
        // Offsets are hard-coded against the sentence above: 109 to 125 covers "Terms of Service"
        // and 130 to 144 covers "Privacy Policy". Any wording change before or inside them shifts
        // the links. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(clickableSpan, 109, 125, 33);
        spannableString.setSpan(new UnderlineSpan(), 109, 125, 33);
        spannableString.setSpan(new ForegroundColorSpan(f0.a_2.c_2.a(this, R.color.blue)), 109, 125, 33);
        spannableString.setSpan(clickableSpan2, 130, 144, 33);
        spannableString.setSpan(new UnderlineSpan(), 130, 144, 33);
        spannableString.setSpan(new ForegroundColorSpan(f0.a_2.c_2.a(this, R.color.blue)), 130, 144, 33);
        textView.setText(spannableString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // links do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // finish only schedules closing, so the rest of onCreate still runs and wires every
        // listener.
        if (AppUtils.hasSavedAccount(this)) {
            finish();
        }

        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        passwordToggleView.setOnClickListener(view -> {

            Log.d("pass", "setting vis");

            // Starting from passwordVisible true, the first tap takes the else branch: it shows
            // eye_close and removes masking so the text is plain, and the flag becomes false. The
            // second tap masks it again.
            if (!passwordVisible) {
                passwordToggleView.setImageDrawable(getDrawable(R.drawable.eye_open));
                // Hide Password
                passwordField.setTransformationMethod(new PasswordTransformationMethod());
            } else {
                passwordToggleView.setImageDrawable(getDrawable(R.drawable.eye_close));
                // Show Password
                passwordField.setTransformationMethod(null);
            }

            passwordVisible = !passwordVisible;
            // Keeps the cursor after the last character once the transformation changes.
            passwordField.setSelection(passwordField.getText().length());

        });

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same idle/active background swap as the reset screen, driven only by whether the
                // email field is empty. The password field has no watcher.
                Drawable noEdit = h.a_2.a(LoginActivity.this, R.drawable.report_btn_back);
                Drawable yesEdit = h.a_2.a(LoginActivity.this, R.drawable.btn_selected);
                if (TextUtils.isEmpty(emailField.getText())) {
                    signInButton.setBackground(noEdit);
                } else {
                    signInButton.setBackground(yesEdit);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        signInButton.setOnClickListener(view -> {

            emailField.setError(null);
            passwordField.setError(null);

            email = emailField.getText().toString();
            password = passwordField.getText().toString();

            // Checks stop at the first failure in this order: empty email, email format, empty
            // password, spaces, length under 8. Each failure sets the error, focuses the field and
            // shows a toast. For example, "abc defgh" (9 characters) fails on the space, and "abc
            // d" also fails on the space before its length is checked.
            if (TextUtils.isEmpty(email)) {
                emailField.setError(getString(R.string.error_field_required));
                emailField.requestFocus();
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_field_required));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailField.setError("Invalid email address!");
                emailField.requestFocus();
                AppUtils.showToast(getApplicationContext(), "Invalid email address!");
            } else if (TextUtils.isEmpty(password)) {
                passwordField.setError(getString(R.string.error_field_required));
                passwordField.requestFocus();
                AppUtils.showToast(getApplicationContext(), getString(R.string.error_field_required));
            } else if (password.contains(" ")) {
                passwordField.setError("Invalid character in password [Spaces not allowed]");
                passwordField.requestFocus();
                AppUtils.showToast(getApplicationContext(), "Invalid character in password [Spaces not allowed]");
            } else if (password.length() < 8) {
                passwordField.setError("Password should have a minimum of 8 characters");
                passwordField.requestFocus();
                AppUtils.showToast(getApplicationContext(), "Password should have a minimum of 8 characters");
            } else {

                // Hiding the keyboard is best effort: it is skipped with no focused view, and any
                // exception is ignored so the send still goes ahead.
                try {
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception ignored) {
                }

                // email and password are kept in public fields, while LoginRequest is given only
                // the activity, the URL and the listeners.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    overlayLayout.setVisibility(View.VISIBLE);
                    signInButton.setText(getString(R.string.logging_in));
                    // The button text is replaced and taps are disabled while the request is
                    // pending.
                    signInButton.setClickable(false);

                    k_2 queue = n_2.a(LoginActivity.this);
                    int socketTimeout = 500000;
                    d_2 policy = new d_2(socketTimeout, 1, 1f);

                    j_2<String> requestObject =
                            new LoginRequest(LoginActivity.this, AppUtils.LOGIN_URL, new LoginResponseListener(LoginActivity.this),
                                    new LoginErrorListener(LoginActivity.this));
                    requestObject.setShouldCache(false);
                    requestObject.setRetryPolicy(policy);
                    queue.a(requestObject);
                    // Called once the request has finished
                    queue.b(new LoginResultCallback(LoginActivity.this));
                } else {
                    // Without a network nothing is queued and the form stays editable.
                    AppUtils.showToast(getApplicationContext(), getString(R.string.check_internet_connected));
                }

            }

        });

        // Both screens are started on top of this one, leaving it on the back stack.
        findViewById(R.id.create_account).setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, SignUpActivity.class)));
        findViewById(R.id.forget_pass).setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class)));

    }

}
