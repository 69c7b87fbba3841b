/*
 * Screen that hosts SubscriptionManagementFragment under a toolbar with a back icon and a title,
 * and logs Firebase events when shown and on back. onCreate applies the saved language and
 * transparent system bars, inflates the layout, logs the screen, then wires the toolbar. The
 * fragment is added only on a fresh start, not on recreation.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.Nullable;

@AndroidEntryPoint
public final class SubscriptionManagementActivity extends Hilt_SubscriptionManagementActivity {
    /**
     * Back icon click handler; it goes through onBackPressed, so the back event is logged the same
     * way as the system back action.
     */
    public static void onBackClick(SubscriptionManagementActivity activity, View v) {
        setupToolbar$lambda$0(activity, v);
    }

    private static final void setupToolbar$lambda$0(SubscriptionManagementActivity subscriptionManagementActivity, View view) {
        subscriptionManagementActivity.onBackPressed();
    }

    /**
     * Requires the layout to be set first: findViewById returns null before setContentView, and
     * the calls on the cast views would then throw.
     */
    private final void setupToolbar() {
        ((ImageView) findViewById(R.id.iv_back_button)).setOnClickListener(v -> onBackClick(this, v));
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.subscription_management_title));
    }

    @Override
    public void onBackPressed() {
        // Logged before super.onBackPressed, which may finish the activity.
        ContextKt.logFirebase(this, "subscription_management_back_pressed", "subscription_management_back_pressed");
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs ahead of setContentView and setupToolbar, which inflate the views and read the
        // title string.
        AppPreferences.applySavedLanguage(this);
        ContextKt.setTransparentSystemBars(this);
        setContentView(R.layout.activity_subscription_management);
        ContextKt.logFirebase(this, "subscription_management_screen_shown", "subscription_management_screen_shown");
        setupToolbar();
        // A null bundle means a fresh start. After recreation, the fragment manager restores the
        // existing fragment, and replacing it would discard that restored instance and its state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, new SubscriptionManagementFragment(), null);
            transaction.commit();
        }
    }
}
