/*
 * Builds a menu of feedback topics by binding its layout by hand. It inflates the view, looks up
 * each required child, and then either wraps them in a binding object or throws, naming the first
 * id that is missing. After binding, it sets the back button and the app-bar title, gives the
 * connection row a navigation listener, and makes five rows each open the feedback form with a
 * fixed subject string. The labeled block keeps the current id in a local variable, so the
 * exception after the block can name the missing view.
 */
package com.garvira.vpn.proxy.feature.Feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

import actions.ActionClickListener;
import base.BaseActivity;
import databinding.ActivityFeedbackMainBinding;
import databinding.AppBarBinding;
import navigation.NavClickListener;
import utils.AppUtils;

public class FeedbackMainActivity extends BaseActivity {
    /**
     * This value is passed to NavClickListener for the connection row; the listener decides what 0
     * means.
     */
    public static final int defaultValue = 0x0;
    /**
     * The binding is assigned only after every lookup succeeds, so it stays null if onCreate
     * throws.
     */
    public ActivityFeedbackMainBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setupActivity(this);
        View view = this.getLayoutInflater().inflate(R.layout.activity_feedback_main, null, false);

        // Every required view must be present; otherwise the missing id is reported below.
        int id;
        missingId:
        {
            // Each step writes id before its lookup, so after a break id still holds the view that
            // failed. The checks stop at the first null, in the order written here.
            id = R.id.auto_disconnect;
            RelativeLayout autoDisconnect = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (autoDisconnect == null) break missingId;
            id = R.id.connection_btn;
            RelativeLayout connectionBtn = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (connectionBtn == null) break missingId;
            id = R.id.inc_appBar;
            View incAppBar = ViewBindings.findChildViewById(view, id);
            if (incAppBar == null) break missingId;
            // The included app bar gets its own binding, so its back button and title can be
            // reached through binding.incAppBar.
            AppBarBinding appBarBinding = AppBarBinding.bind(incAppBar);
            // The six icon views are only checked for presence and are not passed to the binding,
            // yet a missing icon still aborts setup.
            id = R.id.iv_connection;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_disconnect;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_others;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_payment;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_slow_speed;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_streaming;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.others;
            RelativeLayout others = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (others == null) break missingId;
            id = R.id.payment;
            RelativeLayout payment = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (payment == null) break missingId;
            id = R.id.slow_speed_btn;
            RelativeLayout slowSpeedBtn = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (slowSpeedBtn == null) break missingId;
            id = R.id.streaming;
            RelativeLayout streaming = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (streaming == null) break missingId;
            // v1 to v5 must be present and are passed into the binding, but no listener here uses
            // them.
            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(view, id);
            if (v1 == null) break missingId;
            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(view, id);
            if (v2 == null) break missingId;
            id = R.id.v3;
            View v3 = ViewBindings.findChildViewById(view, id);
            if (v3 == null) break missingId;
            id = R.id.v4;
            View v4 = ViewBindings.findChildViewById(view, id);
            if (v4 == null) break missingId;
            id = R.id.v5;
            View v5 = ViewBindings.findChildViewById(view, id);
            if (v5 == null) break missingId;

            // The cast assumes the layout's root is a LinearLayout; any other root type would
            // throw a ClassCastException.
            LinearLayout rootView = (LinearLayout) view;
            this.binding = new ActivityFeedbackMainBinding(rootView, autoDisconnect, connectionBtn, appBarBinding,
                    others, payment, slowSpeedBtn, streaming, v1, v2, v3, v4, v5);
            // The inflated root itself becomes the content, so the views held by the binding are
            // the ones shown on screen.
            this.setContentView(rootView);
            // The back button delegates to ActionClickListener with this activity and the code 1.
            this.binding.incAppBar.backBtn.setOnClickListener(new ActionClickListener(this, 1));
            this.binding.incAppBar.titleText.setText(R.string.feedback);
            this.binding.connectionBtn.setOnClickListener(new NavClickListener(this, defaultValue));
            this.binding.slowSpeedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The five topic handlers differ only in the subject string they pass to
                    // AppUtils.openFeedback.
                    AppUtils.openFeedback(FeedbackMainActivity.this, "Slow Speed");
                }
            });
            this.binding.autoDisconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppUtils.openFeedback(FeedbackMainActivity.this, "Auto disconnection");
                }
            });
            this.binding.streaming.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppUtils.openFeedback(FeedbackMainActivity.this, "Netflix/Streaming");
                }
            });
            this.binding.payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppUtils.openFeedback(FeedbackMainActivity.this, "Subscription/Payment");
                }
            });
            this.binding.others.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppUtils.openFeedback(FeedbackMainActivity.this, "Others");
                }
            });
            // Returning here skips the throw below; the throw is reached only when some break
            // leaves the block early.
            return;
        }
        // getResourceName gives package:type/name. For example, a missing others row reports
        // "Missing required view with ID: com.garvira.vpn.proxy:id/others".
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // The NullPointerException ends onCreate, so the activity never shows a partly bound
        // layout.
        throw new NullPointerException(message);
    }
}
