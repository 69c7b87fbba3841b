package com.garvira.vpn.proxy.presentation.Feedback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.databinding.ActivityFeedbackMainBinding;

public class FeedbackMainActivity extends AppCompatActivity {
    /**
     * Mode 0 makes FeedbackMainClickListener act as back. Any other mode opens the
     * connection-problem email.
     */
    public static final int BACK_BUTTON_MODE = 0;

    public ActivityFeedbackMainBinding binding;
    public boolean suppressAd = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.applySavedLanguage(FeedbackMainActivity.this);

        binding = ActivityFeedbackMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appBar.backButton.setOnClickListener(new FeedbackMainClickListener(this, BACK_BUTTON_MODE));
        binding.appBar.titleText.setText(R.string.send_feedback);

        // Mode 1 is not the back mode, so this row sends the "Connection Problem" email.
        binding.connectionProblemLayout.setOnClickListener(new FeedbackMainClickListener(this, 1));

        binding.slowSpeedLayout.setOnClickListener(new FeedbackMainActivity$1(this));

        binding.autoDisconnectionLayout.setOnClickListener(new FeedbackMainActivity$2(this));

        binding.streamingLayout.setOnClickListener(new FeedbackMainActivity$3(this));

        binding.subscriptionLayout.setOnClickListener(new FeedbackMainActivity$4(this));

        binding.othersLayout.setOnClickListener(new FeedbackMainActivity$5(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // suppressAd is set by the email rows. The next start consumes it once and keeps the
        // app-open ad off when returning from the mail app. Any later start turns the ad back on.
        if (suppressAd) {
            suppressAd = false;
            AppOpenAdXAppKt.setAppOpenAdEnabled(this, false);
        } else AppOpenAdXAppKt.setAppOpenAdEnabled(this, true);
    }
}
