/*
 * Shows a screen after the VPN connection drops and counts down ten seconds before sending the
 * user back to MainActivity with a request to reconnect. A background thread sleeps one second per
 * tick and posts each decrement to the UI thread, which either updates the label or, at zero,
 * starts the reconnect. Back press, the close icon and the reconnect button each interrupt that
 * thread and leave early. App-open ads stay off from onStart until the screen is destroyed.
 */
package com.garvira.vpn.proxy.presentation.connectionDisrupted;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hm.admanagerx.AppOpenAdXAppKt;
import com.hm.admanagerx.eventsUtil.UtilEventsKt;
import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.constant.Constants;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity;

import de.blinkt.openvpn.core.VpnStatus;

public class DisconnectedActivity extends AppCompatActivity {

    /**
     * Action code for the close icon; the reconnect button passes CANCEL_ACTION+1, which is 1, and
     * DisconnectedClickListener treats any value other than 0 as reconnect.
     */
    public static final int CANCEL_ACTION =0;
    /**
     * Seconds left before the auto reconnect, changed only on the UI thread by one per tick, so
     * starting at 10 the label shows 9 down to 1 and the tenth tick reconnects.
     */
    public  int secondsRemaining = 10;

    public ImageView closeImage;
    public Button reconnectButton;
    public TextView countdownText;
    /**
     * Created in onCreate, so onBackPressed, onDestroy and the click listener rely on it being
     * non-null when they interrupt it.
     */
    public Thread countdownThread;

    /**
     * Leaves without reconnecting; unlike the click paths it clears the task so MainActivity
     * starts at the root, and it resets state through resetVpnStates rather than setting values
     * inline.
     */
    @Override
    public final void onBackPressed(){
        countdownThread.interrupt();
        Intent intent = new Intent(DisconnectedActivity.this, MainActivity.class);
        intent.putExtra("reconnect",false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        resetVpnStates();
        startActivity(intent);
        UtilEventsKt.logEvents(DisconnectedActivity.this,"connection_interrupt_back_pressed");
        finish();
    }
    /**
     * Looks up the three views from activity_disconnected, so it must run after setContentView or
     * findViewById returns null and the listener setup in onCreate fails.
     */
    private void letsConfigurations() {
        closeImage = findViewById(R.id.closeImage);
        reconnectButton = findViewById(R.id.reconnectButton);
        countdownText = findViewById(R.id.aboutToReconnectText);
    }

    // Marks the VPN as not connected and requests an automatic connect on return
    private void resetVpnStates() {
        VpnStatus.m = "NOT_CONNECTED";
        Constants.isAutoConnect = true;
        // Every exit path from this screen, including both click paths in
        // DisconnectedClickListener, sets this preference back to false.
        AppPreferences.setBoostUpShown(this, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language before inflating the layout so the strings, including the
        // seconds label, load in that language.
        AppPreferences.applySavedLanguage(this);
        setContentView(R.layout.activity_disconnected);
        UtilEventsKt.logEvents(DisconnectedActivity.this,"connection_interrupt_shown");
        letsConfigurations();

        closeImage.setOnClickListener(new DisconnectedClickListener(this,CANCEL_ACTION));
        reconnectButton.setOnClickListener(new DisconnectedClickListener(this,CANCEL_ACTION+1));


        // Start the countdown thread
        countdownThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends either when the flag is seen here or when interrupt() lands
                    // during sleep, whose InterruptedException falls into the empty catch below.
                    while (!countdownThread.isInterrupted()) {
                        Thread.sleep(1000); // Sleep for 1 second
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs inside runOnUiThread, so the counter and the views are only
                                // touched from the UI thread.
                                secondsRemaining--; // Decrement the counter

                                if (secondsRemaining == 0) {
                                    // When countdown reaches 0, interrupt the thread and reconnect
                                    countdownThread.interrupt();
                                    UtilEventsKt.logEvents(DisconnectedActivity.this,"connection_interrupt_auto_reconnect");
                                    Intent intent = new Intent(DisconnectedActivity.this, MainActivity.class);
                                    // No intent flags are set here, unlike onBackPressed, and the
                                    // reconnect extra is true so MainActivity is asked to connect
                                    // again.
                                    intent.putExtra("reconnect", true);

                                    resetVpnStates();
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Update countdown text
                                    countdownText.setText(" " + secondsRemaining + getString(R.string.seconds_text));
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        };
        countdownThread.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stop the countdown so no further ticks reach a destroyed screen.
        countdownThread.interrupt();
        // Pairs with onStart: app-open ads are switched off while this screen is started and
        // switched back on only when it is destroyed.
        AppOpenAdXAppKt.setAppOpenAdEnabled(this, true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppOpenAdXAppKt.setAppOpenAdEnabled(this, false);
    }
}
