/*
 * Sign-in screen. It validates email and password, builds a consent text with two tappable spans,
 * toggles password masking, and links to the sign-up and forgot-password screens. onCreate does
 * all the wiring. The sign-in click runs a fixed chain of checks, hides the keyboard, and then
 * shows the overlay and locks the button if a network is reported. Opening the other account
 * screens depends on AppConfig.accountScreensEnabled, and the create-account tap also logs an
 * analytics event.
 */
package com.garvira.vpn.proxy.feature.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvira.vpn.proxy.R;

import config.AppConfig;
import gate.FeatureGate;
import utils.Toolbars;

public class LoginActivity extends h.c_2 {
  public Button signInButton;
  public EditText emailField;
  public EditText passwordField;
  public String email;
  public String password;
  public RelativeLayout overlayLayout;
  public ImageView eyeIcon;
  public final static int defaultFlag = 0;
  /**
   * Despite the name, true means the next eye tap reveals the password and false means it masks
   * it. Because it starts true, the first tap removes the masking and shows eye_close.
   */
  public boolean passwordVisible = true;
  /**
   * In this class it is used only to log the "signup" event from the create-account tap.
   */
  public FirebaseAnalytics firebase;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Toolbars.setupWindow(this);
    setContentView(R.layout.activity_login);
    overlayLayout = findViewById(R.id.overlayLayout);

    signInButton = findViewById(R.id.sign_in_btn);

    emailField = findViewById(R.id.editEmail);
    passwordField = findViewById(R.id.editPassword);


    firebase = FirebaseAnalytics.getInstance(this);

    eyeIcon = findViewById(R.id.img5);

    String terms = getString(R.string.terms_of_service);
    String policy = getString(R.string.privacy_policy);
    // The terms and policy strings are formatted into the sentence, so both should appear inside
    // fullText, where indexOf locates them below.
    String fullText = getString(R.string.by_clicking_creating_account_your_email_address_will_be_saved_as_your_sign_in_account_and_you_agree_to_our_terms_of_services_and_privacy_policy, terms, policy);
    SpannableString spannableText = new SpannableString(fullText);

    ClickableSpan termsClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // A tap does something only while FeatureGate.isEnabled() returns true; otherwise the span
        // is inert.
        if (FeatureGate.isEnabled()) {

          Toolbars.prepareExternalLaunch(LoginActivity.this);

          Uri uri = Uri.parse("https://policies.example/home");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          // startActivity throws when no installed app handles the VIEW intent. The catch absorbs
          // that, so the tap then has no visible effect.
          try {
            startActivity(intent);

          } catch (Exception ex) {

          }
        }
      }

      public void updateDrawState(@NonNull TextPaint ds) {
        // The super call applies the link colour, and the underline keeps the text looking like a
        // link.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
      }
    };

    // indexOf returns the first match, or -1 when the formatted sentence lacks the string, and
    // then no span is attached. For example, a start of 80 with a 16-character string gives a span
    // over 80 to 96, end exclusive.
    int startIndexTerms = spannableText.toString().indexOf(terms);
    if (startIndexTerms != -1) {
      int endIndexTerms = startIndexTerms + terms.length();
      spannableText.setSpan(termsClickableSpan, startIndexTerms, endIndexTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    // Same gate and same target intent as the terms span; only the covered text differs.
    ClickableSpan policyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        if (FeatureGate.isEnabled()) {

          Toolbars.prepareExternalLaunch(LoginActivity.this);

          Uri uri = Uri.parse("https://policies.example/home");
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          try {
            startActivity(intent);

          } catch (Exception ex) {

          }
        }
      }

      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
      }
    };

    int startIndexPolicy = spannableText.toString().indexOf(policy);
    if (startIndexPolicy != -1) {
      int endIndexPolicy = startIndexPolicy + policy.length();
      spannableText.setSpan(policyClickableSpan, startIndexPolicy, endIndexPolicy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    TextView termsTextView = findViewById(R.id.termsText);
    termsTextView.setText(spannableText);
    // Without LinkMovementMethod, taps are not routed to the ClickableSpans. The transparent
    // highlight removes the tap background colour.
    termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    termsTextView.setHighlightColor(Color.TRANSPARENT);
    SharedPreferences prefs = getSharedPreferences("TurboVPN", MODE_PRIVATE);
    boolean islogin = prefs.getBoolean("islogin", false);

    // finish() does not return from onCreate, so every listener below is still attached even when
    // the stored flag closes the screen.
    if (islogin) {
      finish();
    }


    findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {



        finish();
      }
    });

    eyeIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!passwordVisible) {
          eyeIcon.setImageDrawable(getDrawable(R.drawable.eye_open));
          passwordField.setTransformationMethod(new PasswordTransformationMethod());
        } else {
          eyeIcon.setImageDrawable(getDrawable(R.drawable.eye_close));
          passwordField.setTransformationMethod(null);
        }
        passwordVisible = !passwordVisible;
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        passwordField.setSelection(passwordField.getText().length());
      }
    });

    emailField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Drawable drawableBackground = i.a_2.a(LoginActivity.this, R.drawable.report_btn_back);
        Drawable drawableSelected = i.a_2.a(LoginActivity.this, R.drawable.btn_selected);
        // Only the email field drives the button background; the password content is not
        // considered.
        if (TextUtils.isEmpty(emailField.getText())) {
          signInButton.setBackground(drawableBackground);
        } else {
          signInButton.setBackground(drawableSelected);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    signInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset errors.
        emailField.setError(null);
        passwordField.setError(null);

        // Store values at the time of the login attempt.
        email = emailField.getText().toString();
        password = passwordField.getText().toString();

        // Check for a valid email address.

        if (TextUtils.isEmpty(email)) {
          emailField.setError(getString(R.string.error_field_required));
          emailField.requestFocus();

          Toolbars.showToast(getApplicationContext(), getString(R.string.error_field_required));

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
          emailField.setError(getString(R.string.invalid_email_address));
          emailField.requestFocus();
          Toolbars.showToast(getApplicationContext(), getString(R.string.invalid_email_address));
        } else if (TextUtils.isEmpty(password)) {
          passwordField.setError(getString(R.string.error_field_required));
          passwordField.requestFocus();
          Toolbars.showToast(getApplicationContext(), getString(R.string.error_field_required));
        } else if (password.contains(" ")) {
          passwordField.setError(getString(R.string.invalid_character_in_password_spaces_not_allowed));
          passwordField.requestFocus();
          Toolbars.showToast(getApplicationContext(), getString(R.string.invalid_character_in_password_spaces_not_allowed));
        } else if (password.length() < 8) {
          passwordField.setError(getString(R.string.password_should_have_a_minimum_of_8_characters));
          passwordField.requestFocus();
          Toolbars.showToast(getApplicationContext(), getString(R.string.password_should_have_a_minimum_of_8_characters));
        } else {

          try {
            // getCurrentFocus() is null when no view has focus, which skips hiding the keyboard.
            // Any exception here is ignored so the network check still runs.
            View view = getCurrentFocus();
            if (view != null) {
              InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
          } catch (Exception ignored) {
          }


// Show the progress overlay and lock the button while logging in.
          if (Toolbars.isNetworkConnected(getApplicationContext())) {
            overlayLayout.setVisibility(View.VISIBLE);
            signInButton.setText(getString(R.string.logging_in));
            // Changing the label and disabling clicks stops a second attempt while the overlay is
            // up.
            signInButton.setClickable(false);
          } else {
            Toolbars.showToast(getApplicationContext(), getString(R.string.check_internet_connected));
          }
        }
      }
    });

    findViewById(R.id.create_account).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bundle params = new Bundle();
        params.putString("SIGN_UP", "create account button ");

        // The event is logged before the config flag is checked, so it is recorded even when
        // sign-up navigation is off.
        firebase.logEvent("signup", params);
        if (AppConfig.accountScreensEnabled) {

          startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
        }

      }
    });
    findViewById(R.id.forget_pass).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When the flag is false, this link does nothing.
        if (AppConfig.accountScreensEnabled) {
          startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
        }
      }
    });


  }

}
