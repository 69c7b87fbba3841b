/*
 * Account creation screen. It collects name, email and password, shows the same consent text with
 * two gated tappable spans, and toggles password masking. The button background follows whether
 * the name field is empty. On submit, a chain of checks runs, the keyboard is hidden, and the
 * overlay is shown and the button locked when a network is reported, or a toast appears offline.
 * Both the back button and the login link (the latter only when AppConfig.accountScreensEnabled)
 * go through onBackPressed.
 */
package com.garvira.vpn.proxy.feature.login;

import android.content.Context;
import android.content.Intent;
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

import com.garvira.vpn.proxy.R;

import config.AppConfig;
import gate.FeatureGate;
import utils.Toolbars;

public class SignUpActivity extends h.c_2 {
  public Button signUpButton;
  public EditText nameField;
  public EditText emailField;
  public EditText passwordField;
  public RelativeLayout overlayLayout;
  public ImageView eyeIcon;
  public final static int defaultFlag = 0;
  /**
   * As in the toggle below, true means the next eye tap reveals the password; it starts true.
   */
  public boolean passwordVisible = true;
  public String name;
  public String email;
  public String password;


  /**
   * Only delegates to the default back handling. Both back controls in onCreate call this method
   * rather than finish().
   */
  @Override
  public final void onBackPressed() {

    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Toolbars.setupWindow(this);
    setContentView(R.layout.activity_sign_up);
    signUpButton = findViewById(R.id.create_account);
    nameField = findViewById(R.id.m_strName);
    emailField = findViewById(R.id.editEmail);
    passwordField = findViewById(R.id.editPassword);
    overlayLayout = findViewById(R.id.overlayLayout);
    eyeIcon = findViewById(R.id.img5);

    String terms = getString(R.string.terms_of_service);
    String policy = getString(R.string.privacy_policy);
    // The spans are found by searching this formatted sentence for the two argument strings.
    String fullText = getString(R.string.by_clicking_creating_account_your_email_address_will_be_saved_as_your_sign_in_account_and_you_agree_to_our_terms_of_services_and_privacy_policy, terms, policy);
    SpannableString spannableText = new SpannableString(fullText);

    ClickableSpan termsClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        if (FeatureGate.isEnabled()) {

          Toolbars.prepareExternalLaunch(SignUpActivity.this);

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

    // No span is set when the sentence does not contain the terms string (indexOf gives -1).
    // Otherwise it covers the first occurrence, end exclusive.
    int startIndexTerms = spannableText.toString().indexOf(terms);
    if (startIndexTerms != -1) {
      int endIndexTerms = startIndexTerms + terms.length();
      spannableText.setSpan(termsClickableSpan, startIndexTerms, endIndexTerms, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    // Same FeatureGate check and same target intent as the terms span.
    ClickableSpan policyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        if (FeatureGate.isEnabled()) {

          Toolbars.prepareExternalLaunch(SignUpActivity.this);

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
    // LinkMovementMethod routes taps to the spans, and the transparent highlight hides the pressed
    // background.
    termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    termsTextView.setHighlightColor(Color.TRANSPARENT);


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
        // Puts the cursor at the end after the transformation change.
        passwordField.setSelection(passwordField.getText().length());
      }
    });

    nameField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Drawable drawableBackground = i.a_2.a(SignUpActivity.this, R.drawable.report_btn_back);
        Drawable drawableSelected = i.a_2.a(SignUpActivity.this, R.drawable.btn_selected);
        // Here the name field, not the email, decides the background. For example, typing "A" as
        // the name applies btn_selected even while the email is empty.
        if (TextUtils.isEmpty(nameField.getText())) {
          signUpButton.setBackground(drawableBackground);
        } else {
          signUpButton.setBackground(drawableSelected);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    signUpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset errors.
        nameField.setError(null);
        emailField.setError(null);
        passwordField.setError(null);
        name = nameField.getText().toString();
        email = emailField.getText().toString();
        password = passwordField.getText().toString();

        // Order: empty name, empty email, email pattern, empty password, space in password, length
        // under 8. Only the space case also focuses the field and shows a toast; the others just
        // set the field error. "abcdefg" (7 characters) fails on length.
        if (TextUtils.isEmpty(name)) {
          nameField.setError(getString(R.string.error_field_required));
        } else if (TextUtils.isEmpty(email)) {
          emailField.setError(getString(R.string.error_field_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
          emailField.setError("Invalid email address!");
        } else if (TextUtils.isEmpty(password)) {
          passwordField.setError(getString(R.string.error_field_required));
        } else if (password.contains(" ")) {
          passwordField.setError("Invalid character in password [Spaces not allowed]");
          passwordField.requestFocus();
          Toolbars.showToast(getApplicationContext(), "Invalid character in password [Spaces not allowed]");
        } else if (password.length() < 8) {
          passwordField.setError("Password should have a minimum of 8 characters");
        } else {

          try {
            // No focused view means no keyboard to hide. Exceptions are ignored so the network
            // check below still runs.
            View view = getCurrentFocus();
            if (view != null) {
              InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
          } catch (Exception ignored) {
          }

// Show the progress overlay and lock the button while signing up.

          if (Toolbars.isNetworkConnected(getApplicationContext())) {

            overlayLayout.setVisibility(View.VISIBLE);
            signUpButton.setText("Signing up...");
            // Disabling clicks prevents repeated sign-up attempts while the overlay is visible.
            signUpButton.setClickable(false);
          } else {
            // Offline, the form stays as it was and the button stays usable.
            Toolbars.showToast(getApplicationContext(), getString(R.string.check_internet_connected));
          }

        }

      }
    });
    findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        // With the flag off, the login link is inert, while the back button below still returns.
        if (AppConfig.accountScreensEnabled) {
          SignUpActivity.this.onBackPressed();
        }

      }
    });

    findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Same back handling as the system back action.
        SignUpActivity.this.onBackPressed();
      }
    });
  }
}
