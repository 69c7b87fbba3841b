/*
 * Offers a menu of feedback topics, each passing its topic label and an empty string to
 * AppPreferences.sendEmail. Every topic handler sets suppressAd and turns the app-open ad off
 * before that call. onStart reads the flag once, so the first start after a topic tap keeps the ad
 * off, while any later start without a new tap turns it back on. The back button and the
 * connection-problem row share FeedbackMainClickListener, told apart by the mode passed in. The
 * other four rows each have their own listener class.
 */
package com.garvira.vpn.proxy.presentation.Feedback;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.databinding.ActivityFeedbackMainBinding;

public class FeedbackMainActivity extends AppCompatActivity {
    /**
     * FeedbackMainClickListener treats this mode as back. Any other value, such as the 1 used for
     * the connection-problem row, sends the "Connection Problem" topic.
     */
    public static final int BACK_BUTTON_MODE = 0;

    public ActivityFeedbackMainBinding binding;
    /**
     * One-shot flag, set by each topic tap and cleared by the next onStart.
     */
    public boolean suppressAd = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the binding inflates, so the inflated views see whatever it sets.
        AppPreferences.applySavedLanguage(FeedbackMainActivity.this);

        binding = ActivityFeedbackMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appBar.backButton.setOnClickListener(new FeedbackMainClickListener(this, BACK_BUTTON_MODE));
        binding.appBar.titleText.setText(R.string.send_feedback);

        binding.connectionProblemLayout.setOnClickListener(new FeedbackMainClickListener(this, 1));

        binding.slowSpeedLayout.setOnClickListener(new SlowSpeedClickListener(this));

        binding.autoDisconnectionLayout.setOnClickListener(new AutoDisconnectionClickListener(this));

        binding.streamingLayout.setOnClickListener(new StreamingClickListener(this));

        binding.subscriptionLayout.setOnClickListener(new SubscriptionClickListener(this));

        binding.othersLayout.setOnClickListener(new OthersClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Example: tapping Slow Speed sets the flag. The next onStart finds it true, resets it and
        // keeps ads off. The onStart after that, with no new tap, finds it false and enables ads.
        if (suppressAd) {
            suppressAd = false;
            AppOpenAdXAppKt.setAppOpenAdEnabled(this, false);
        } else AppOpenAdXAppKt.setAppOpenAdEnabled(this, true);
    }

    static class SlowSpeedClickListener implements View.OnClickListener {
        public final FeedbackMainActivity activity;

        public SlowSpeedClickListener(FeedbackMainActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FeedbackMainActivity feedbackMainActivity = this.activity;
            // Setting the flag and disabling ads here, and again in onStart, keeps the app-open ad
            // off both while leaving for sendEmail and on the first return.
            feedbackMainActivity.suppressAd = true;
            AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
            AppPreferences.sendEmail(feedbackMainActivity, "Slow Speed", "");
        }
    }

    /**
     * Same steps as SlowSpeedClickListener, differing only in the topic label. The streaming,
     * subscription and others listeners below follow the same pattern.
     */
    static class AutoDisconnectionClickListener implements View.OnClickListener {
        public final FeedbackMainActivity activity;

        public AutoDisconnectionClickListener(FeedbackMainActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FeedbackMainActivity feedbackMainActivity = this.activity;
            feedbackMainActivity.suppressAd = true;
            AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
            AppPreferences.sendEmail(feedbackMainActivity, "Auto disconnection", "");
        }
    }

    static class StreamingClickListener implements View.OnClickListener {
        public final FeedbackMainActivity activity;

        public StreamingClickListener(FeedbackMainActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FeedbackMainActivity feedbackMainActivity = this.activity;
            feedbackMainActivity.suppressAd = true;
            AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
            AppPreferences.sendEmail(feedbackMainActivity, "Netflix/Streaming", "");
        }
    }

    static class SubscriptionClickListener implements View.OnClickListener {
        public final FeedbackMainActivity activity;

        public SubscriptionClickListener(FeedbackMainActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FeedbackMainActivity feedbackMainActivity = this.activity;
            feedbackMainActivity.suppressAd = true;
            AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
            AppPreferences.sendEmail(feedbackMainActivity, "Subscription/Payment", "");
        }
    }

    static class OthersClickListener implements View.OnClickListener {
        public final FeedbackMainActivity activity;

        public OthersClickListener(FeedbackMainActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            FeedbackMainActivity feedbackMainActivity = this.activity;
            feedbackMainActivity.suppressAd = true;
            AppOpenAdXAppKt.setAppOpenAdEnabled(feedbackMainActivity, false);
            AppPreferences.sendEmail(feedbackMainActivity, "Others", "");
        }
    }
}
