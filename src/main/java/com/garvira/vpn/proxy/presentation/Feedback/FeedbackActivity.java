package com.garvira.vpn.proxy.presentation.Feedback;

import android.content.SharedPreferences;
import android.os.Bundle;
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
        findViewById(2131296425).setOnClickListener(new FeedbackActivity$1(this));

        progressLayout = findViewById(R.id.progressLayout);
        emailField = findViewById(R.id.emailField);

        // The email is prefilled only when the stored login flag is true. The stored username is
        // used as the address, or empty if absent.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("TurboVPN", MODE_PRIVATE);
        if (preferences.getBoolean("islogin", false)) {
            emailField.setText(getApplicationContext().getSharedPreferences("TurboVPN", MODE_PRIVATE).getString("username", ""));
        }

        messageField = findViewById(R.id.messageTextField);

        // The title is read only when the intent has extras; otherwise the layout's own title
        // stays.
        final Bundle extras = getIntent().getExtras();
        String title = "";
        if (extras != null) {
            title = extras.getString("title");
            TextView titleView = ((TextView) findViewById(R.id.tvTitle));
            titleView.setText(title);
        }
        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new FeedbackActivity$2(this));
    }
}
