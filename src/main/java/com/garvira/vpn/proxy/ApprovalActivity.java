/*
 * Shows a consent screen that the user approves before continuing. Approving stores a true
 * approval flag in the app's private preferences, opens HomeActivity with a slide transition and
 * finishes this activity, so pressing back does not return here. The close button is delegated to
 * CrossClickListener. The terms sentence becomes two tappable, underlined, blue links by marking
 * fixed character ranges of a hardcoded string with spans.
 */
package com.garvira.vpn.proxy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garvira.vpn.proxy.UI.HomeActivity;

import listeners.CrossClickListener;

import utils.AppUtils;

public class ApprovalActivity extends AppCompatActivity {
        public ImageView crossBtn;
        public Button approveBtn;

    public static final int DEFAULT_VALUE = 0;


    @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_approval);

            approveBtn = findViewById(R.id.approveBtn);
            crossBtn = findViewById(R.id.crossBtn);
            approveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // commit() writes synchronously, so the approval flag is stored before
                    // HomeActivity is started.
                    SharedPreferences prefs = ApprovalActivity.this.getSharedPreferences(AppUtils.prefsName, MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("approval", true);
                    edit.commit();
                    Intent intent = new Intent(ApprovalActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // The transition override follows startActivity so that it applies to that
                    // launch. finish() then removes this screen from the back stack.
                    ApprovalActivity.this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    ApprovalActivity.this.finish();

                }
            });
            crossBtn.setOnClickListener(new CrossClickListener(ApprovalActivity.this, 0));


            //Code to add links for T&C ans PP usingSpannableString

            String linksToAdd = "For further details, we kindly request you to review our Terms and Conditions as well as our Privacy Policy";

            final TextView termsPrivacyText = findViewById(R.id.termsText);
            SpannableString spannableString = new SpannableString(linksToAdd);
            // Each span opens its address through an ACTION_VIEW intent, so whatever app handles
            // web links displays it.
            ClickableSpan termsOfServiceClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpnapp.example/home"));
                    startActivity(intent);
                }
            };

            ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vpnapp.example/home"));
                    startActivity(intent);
                }
            };


            // Offsets are character positions in linksToAdd, and the end offset is exclusive.
            // Terms and Conditions starts at 57 and is 20 characters long, so it covers 57 to 77.
            // Privacy Policy starts at 93 and is 14 characters long, so it ends at 107, which is
            // the string's full length. Any edit to the sentence means all six numbers must be
            // counted again.
            spannableString.setSpan(termsOfServiceClickableSpan, 57, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 57, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Underline first link
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 57, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(privacyPolicyClickableSpan, 93, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 93, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Underline second link
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 93, 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            termsPrivacyText.setText(spannableString);
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so
            // the links would only look clickable.
            termsPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());


        }
    }
