/*
 * Collects a name, email and password, checks them locally, and when the device is online sends a
 * SignUpRequest through the queue returned by n_2.a, showing an overlay and disabling the create
 * button while it runs. The request gets SignUpResponseListener and SignUpErrorListener, and a
 * SignUpRequestFinishedListener is registered on the queue; each is given this activity.
 * handleServerResponse stores the response through AppUtils, picks a default server into the
 * connection_data preferences when none is saved yet, and then posts SignUpUiTask to the UI
 * thread. The screen also shows clickable legal links, a password visibility toggle, and two
 * buttons that both go back.
 */
package com.garvira.vpn.proxy.UI.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.R;

import config.ConfigFileNameGenerator;

import de.blinkt.openvpn.core.App;

import signup.SignUpErrorListener;
import signup.SignUpRequest;
import signup.SignUpRequestFinishedListener;
import signup.SignUpResponseListener;
import signup.SignUpUiTask;

import utils.AppUtils;

import n3.d_2;
import n3.j_2;
import n3.k_2;

import o3.n_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {
    public EditText nameEdit;
    public EditText passwordEdit;
    public EditText emailEdit;
    public Button createAccountButton;
    /**
     * Filled from emailEdit, together with name and password, only when the create button is
     * tapped, so these hold the last submitted values, not live input.
     */
    public String email;
    public RelativeLayout overlayLayout;
    public static final int DEFAULT_FLAG = 0;
    public String password;
    public String name;
    /**
     * Reset to empty just before each request is sent.
     */
    public String serverMessage = "";
    public ImageView passwordToggle;
    /**
     * True while the password field masks its text; the eye icon flips it.
     */
    public boolean passwordHidden = true;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        createAccountButton = findViewById(R.id.create_account);
        nameEdit = findViewById(R.id.m_strName);
        emailEdit = findViewById(R.id.editEmail);
        passwordEdit = findViewById(R.id.editPassword);
        overlayLayout = findViewById(R.id.overlayLayout);
        passwordToggle = findViewById(R.id.img5);

        TextView termsTextView = findViewById(R.id.termsText);
        // The span offsets below depend on this exact wording: "Terms of Service" covers
        // characters 109 to 124 and "Privacy Policy" 130 to 143, in a 144-character string. Any
        // change to the text must recompute them, or the links land on the wrong words, and an end
        // past the length makes setSpan throw.
        String fullText = "By clicking “Creating account” your email address will be saved as your sign in account and you agree to our Terms of Service and Privacy Policy";
        SpannableString spannableString = new SpannableString(fullText);

        // Both clickable spans open the same address through an ACTION_VIEW intent.
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/home"));
                startActivity(browserIntent);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/home"));
                startActivity(browserIntent);
            }
        };

        // Each link gets three spans over the same range: click handling, underline and the blue
        // color. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(clickableSpanTerms, 109, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 109, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(f0.a_2.c_2.a(this, R.color.blue)), 109, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpanPrivacy, 130, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 130, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(f0.a_2.c_2.a(this, R.color.blue)), 130, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsTextView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        passwordToggle.setOnClickListener(view -> {
            Log.d("pass","setting vis");
            // The check reads the state before the flip. Starting from true, the first tap takes
            // the else branch, removes the transformation so the text shows, and sets the
            // closed-eye icon; the flag then becomes false, and the next tap masks the text again.
            if (!passwordHidden) {
                passwordToggle.setImageDrawable(this.getDrawable(R.drawable.eye_open));
                passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            } else {
                passwordToggle.setImageDrawable(this.getDrawable(R.drawable.eye_close));
                passwordEdit.setTransformationMethod(null);
            }
            passwordHidden = !passwordHidden;
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            passwordEdit.setSelection(passwordEdit.getText().length());
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the name field drives the button's look: any non-empty name selects
                // btn_selected and an empty one report_btn_back, whatever the email and password
                // hold, and the button stays clickable either way.
                Drawable gradient = h.a_2.a(SignUpActivity.this, R.drawable.report_btn_back);
                Drawable gradient1 = h.a_2.a(SignUpActivity.this, R.drawable.btn_selected);
                if (!TextUtils.isEmpty(nameEdit.getText())) {
                    createAccountButton.setBackground(gradient1);
                } else {
                    createAccountButton.setBackground(gradient);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Old errors are cleared first. The checks then run in order and stop at the first
                // failure, so only one field shows an error per tap.
                nameEdit.setError(null);
                emailEdit.setError(null);
                passwordEdit.setError(null);
                name = nameEdit.getText().toString();
                email = emailEdit.getText().toString();
                password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    nameEdit.setError(getString(R.string.error_field_required));
                } else if (TextUtils.isEmpty(email)) {
                    emailEdit.setError(getString(R.string.error_field_required));
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailEdit.setError("Invalid email address!");
                } else if (TextUtils.isEmpty(password)) {
                    passwordEdit.setError(getString(R.string.error_field_required));
                } else if (password.contains(" ")) {
                    passwordEdit.setError("Invalid character in password [Spaces not allowed]");
                    passwordEdit.requestFocus();
                    AppUtils.showMessage(getApplicationContext(), "Invalid character in password [Spaces not allowed]");
                } else if (password.length() < 8) {
                    passwordEdit.setError("Password should have a minimum of 8 characters");
                } else {
                    // Close the keyboard
                    try {
                        // Any exception while hiding the keyboard is swallowed, and the sign-up
                        // continues.
                        View focus = getCurrentFocus();
                        if (focus != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e){

                    }
                    // With no connection only a message is shown, and the form and button stay
                    // usable.
                    boolean isConnected = AppUtils.isNetworkConnected(getApplicationContext());
                    if(isConnected){
                        serverMessage = "";
                        // The overlay, the new label and setClickable(false) keep further taps
                        // from sending duplicate requests while this one is pending.
                        overlayLayout.setVisibility(View.VISIBLE);
                        createAccountButton.setText("Signing up...");
                        createAccountButton.setClickable(false);

                        k_2 mQueue = n_2.a(SignUpActivity.this);

                        d_2 retryPolicy = new d_2(500000, 1, 1.0f);

                        // The request gets this activity plus the response and error listeners.
                        // Caching is turned off and the d_2 retry policy is attached before
                        // mQueue.a queues it.
                        j_2<String> stringRequest = new SignUpRequest(SignUpActivity.this, AppUtils.apiUrl,
                                new SignUpResponseListener(SignUpActivity.this), new SignUpErrorListener(SignUpActivity.this));
                        stringRequest.setShouldCache(false);
                        stringRequest.setRetryPolicy(retryPolicy);
                        mQueue.a(stringRequest);
                        // The finished listener is registered on the queue after the request has
                        // been added.
                        mQueue.b(new SignUpRequestFinishedListener(SignUpActivity.this));
                    }
                    else{
                        AppUtils.showMessage(getApplicationContext(), getString(R.string.check_internet_connected));
                    }
                }
            }
        });

        // The login link and the back arrow both just leave this screen through onBackPressed.
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static, so it takes the activity as a parameter. The whole response is saved through
     * AppUtils first, replacing any earlier server data.
     */
    public static void handleServerResponse(SignUpActivity activity, JSONObject response) {
        AppUtils.clearServerData();
        AppUtils.saveServerData(response.toString());
        try{
            SharedPreferences prefs = activity.getSharedPreferences("connection_data", Context.MODE_PRIVATE);
            // "NA" is the fallback when no server name is saved. Only then is a server picked, so
            // an existing choice survives a new sign-up.
            String name = prefs.getString("name", "NA");
            if(name.equals("NA")){
                ConfigFileNameGenerator configParser = new ConfigFileNameGenerator();
                SharedPreferences.Editor editor = activity.getSharedPreferences("connection_data", Context.MODE_PRIVATE).edit();
                // The default is the first server of the first group: for groups [{servers:[A,B]},
                // ...], A is stored. A missing key or an empty array throws before apply, so none
                // of these values are written, and the exception is ignored.
                JSONArray groupsArray = response.getJSONArray("groups");
                JSONObject serverObj = groupsArray.getJSONObject(0).getJSONArray("servers").getJSONObject(0);
                editor.putString("id", serverObj.getString("id"));
                editor.putString("name", serverObj.getString("name"));
                editor.putString("flag", serverObj.getString("flag"));
                editor.putString("ip", serverObj.getString("ip"));
                editor.putString("file", configParser.generateFileName(serverObj.getString("id"))); // take config file name from server id
                editor.apply();
                if(App.v){
                }
            }
        }
        catch (Exception e){

        }

        try {
            // The UI update is posted to the main thread. If posting throws, the overlay is hidden
            // and the error text is shown.
            activity.runOnUiThread(new SignUpUiTask(activity));
        } catch (Exception e) {
            activity.overlayLayout.setVisibility(View.GONE);
            AppUtils.showMessage(activity, activity.getString(R.string.an_error_occurred) + e.getMessage());
        }
    }
}
