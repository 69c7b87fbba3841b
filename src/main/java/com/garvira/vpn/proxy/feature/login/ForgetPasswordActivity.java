/*
 * Lets the user enter an email address for a password reset request. A text watcher changes the
 * button background depending on whether the field is empty. A click runs the email checks and
 * then either shows the progress overlay and locks the button or, with no network, shows a toast.
 * Both back controls call finish().
 */
package com.garvira.vpn.proxy.feature.login;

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

import utils.Toolbars;

public class ForgetPasswordActivity extends h.c_2 {
  public EditText emailField;
  public String email;
  public RelativeLayout overlayLayout;
  public Button forgotButton;
  public final static int defaultFlag = 0;

  public TextView resultText;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Toolbars.setupWindow(this);
    setContentView(R.layout.activity_forget_password);

    overlayLayout = findViewById(R.id.overlayLayout);
    // Starts hidden, so the overlay only covers the form after a valid submit while a network
    // connection is reported.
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
        // Both drawables are fetched on every text change, and only emptiness decides which one is
        // used. For example, typing "a" into an empty field applies btn_selected, and deleting it
        // applies report_btn_back again.
        Drawable drawableBackground = i.a_2.a(ForgetPasswordActivity.this, R.drawable.report_btn_back);
        Drawable drawableSelected = i.a_2.a(ForgetPasswordActivity.this, R.drawable.btn_selected);
        if (TextUtils.isEmpty(emailField.getText())) {
          forgotButton.setBackground(drawableBackground);
        } else {
          forgotButton.setBackground(drawableSelected);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    forgotButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset errors.
        emailField.setError(null);
        // Store values at the time of the request.
        email = emailField.getText().toString();

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
          // Checks run in order and stop at the first failure. Empty text fails here, "user@"
          // passes this and fails the pattern check below, and only a well-formed address reaches
          // the network check.
          emailField.setError(getString(R.string.error_field_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
          emailField.setError("Invalid email address!");
        } else if (Toolbars.isNetworkConnected(getApplicationContext())) {
          // Show the progress overlay and lock the button while the request is pending.
          resultText.setText("");
          overlayLayout.setVisibility(View.VISIBLE);
          forgotButton.setText("Sending Request");
          // Making the button unclickable blocks repeated submits while the overlay is showing.
          forgotButton.setClickable(false);
        } else {
          // Offline, the overlay stays hidden and the button stays clickable, so the user can try
          // again.
          Toolbars.showToast(getApplicationContext(), getString(R.string.check_internet_connected));
        }

      }
    });

    View backLogin = findViewById(R.id.back_logins);
    View backForgot = findViewById(R.id.back_btn);
    backLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        finish();
      }
    });
    backForgot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        finish();
      }
    });
  }

}
