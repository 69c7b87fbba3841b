/*
 * Shows a list of feedback categories. Tapping any row passes this activity and that row's fixed
 * label to AppUtils.sendFeedbackCategory, and the back button closes the screen.
 */
package com.garvira.vpn.proxy.UI.Feedback;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.garvira.vpn.proxy.R;

import utils.AppUtils;

public class FeedbackMainActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Only these two rows are kept as fields; the other four rows are looked up and wired inline
     * below.
     */
    public RelativeLayout connectionButton;
    public RelativeLayout slowSpeedButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_main);
        connectionButton = findViewById(R.id.connection_btn);
        slowSpeedButton = findViewById(R.id.slow_speed_btn);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());


        // The label strings are the only thing that differs between rows, so editing one changes
        // the category value handed on for that row.
        connectionButton.setOnClickListener(v -> AppUtils.sendFeedbackCategory(FeedbackMainActivity.this, "Connection Problem"));
        slowSpeedButton.setOnClickListener(v -> AppUtils.sendFeedbackCategory(FeedbackMainActivity.this, "Slow Speed"));
        findViewById(R.id.auto_disconnect).setOnClickListener(v -> AppUtils.sendFeedbackCategory(FeedbackMainActivity.this, "Auto disconnection"));
        findViewById(R.id.streaming).setOnClickListener(v -> AppUtils.sendFeedbackCategory(FeedbackMainActivity.this, "Netflix/Streaming"));
        findViewById(R.id.payment).setOnClickListener(v -> AppUtils.sendFeedbackCategory(FeedbackMainActivity.this, "Subscription/Payment"));
        findViewById(R.id.others).setOnClickListener(v -> AppUtils.sendFeedbackCategory(FeedbackMainActivity.this, "Others"));

    }

}
