/*
 * Listens to VPN state changes from VpnStatus and drives the session clock text kept in
 * AppConfig.elapsedTime. updateState maps state strings into App.g and calls handleStateChange
 * only when App.g differs from lastState. On a move into 2, users without premium get a
 * SessionCountDownTimer. Premium users get timerRunnable instead, which reposts itself every 50 ms
 * and rewrites elapsedTime. The listener is added on start and on bind and removed in onDestroy,
 * which also stops both timers and resets the text to 00:00:00.
 */
package com.garvira.vpn.proxy.core.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.feature.splash.SplashActivity;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import utils.AppUtils;
import config.AppConfig;
import timer.SessionCountDownTimer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import status.ConnectionLevel;

public class VpnHandlerService extends Service implements VpnStatus.StateListener {
    /**
     * Holds the last App.g value passed to handleStateChange. It starts at 0, so the first
     * CONNECTED counts as a move from 0 to 2.
     */
    public int lastState = 0;
    /**
     * Session limit for users without premium; each updateTimer call replaces it, and it is
     * cancelled when the state drops to 0 or the service is destroyed.
     */
    public CountDownTimer countDownTimer;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the service, so the
     * posted updateTimer calls run there.
     */
    public final Handler uiHandler = new Handler();
    public String endMessage;

    public final LocalBinder binder = new LocalBinder();

    /**
     * isTimerRunning stops timerRunnable from being posted twice; startTime is the wall-clock time
     * in milliseconds when premium counting began.
     */
    public boolean isTimerRunning = false;
    public long startTime = 0;

    public final Handler timerHandler = new Handler();

    public final class LocalBinder extends Binder {

    }

    // Without premium access a countdown limits the session; otherwise the elapsed time is tracked.
    public static void updateTimer(final VpnHandlerService vpnHandlerService) {
        // Cancelling the old timer first keeps only one countdown alive, because every move into
        // state 2 calls this again.
        if (!AppUtils.isPremiumUser(vpnHandlerService.getApplicationContext())) {
            if (vpnHandlerService.countDownTimer != null) {
                vpnHandlerService.countDownTimer.cancel();
            }
            // Starts one second short of the limit; for example, a limit of 3,600,000 ms counts
            // down from 3,599,000.
            CountDownTimer countDownTimer = new SessionCountDownTimer(vpnHandlerService, AppConfig.connectionTimeMillis - 1000).start();
            vpnHandlerService.countDownTimer = countDownTimer;
        } else {
            // Skipped while the clock is running, so repeated calls keep the original startTime
            // instead of restarting at zero.
            if (!vpnHandlerService.isTimerRunning) {
                vpnHandlerService.startTime = System.currentTimeMillis();
                vpnHandlerService.timerHandler.post(vpnHandlerService.timerRunnable);
                vpnHandlerService.isTimerRunning = true;
            }
        }
    }

    public final Runnable timerRunnable = new Runnable() {
        @Override
        public final void run() {
            // The flag is checked before reposting, so setting it false or calling removeCallbacks
            // ends the loop after at most one more run.
            if (isTimerRunning) {
                long milliseconds = System.currentTimeMillis() - startTime;
                long elapsedTime = milliseconds + 0;
                formatTime(elapsedTime);

                // A repost every 50 ms keeps the seconds field updated well within each second.
                timerHandler.postDelayed(this, 50);
            }
        }
    };

    // Stores the elapsed time as HH:MM:SS in AppConfig.elapsedTime.
    public static void formatTime(long milliseconds) {
        // Hours do not wrap at 24; for example, 90,061,000 ms gives 25:01:01.
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;
        // Logs the value from before this call, because the assignment comes after it.
        Log.d("brandTAG", "run:" + AppConfig.elapsedTime);
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        AppConfig.elapsedTime = time;
    }

    /**
     * Builds the notice with the title string from resources and one of ten messages. nextInt(10)
     * picks an index from 0 to 9 with equal chance.
     */
    public final void showExpiryNotification(Context context) {
        String[] messages = {
                "Supercharge Your Connection: Extend Your Fast VPN Time!",
                "Unlock Lightning Speed: Enjoy Extra Hours with Super Fast VPN!",
                "Boost Your Security: Extra Time with Super Fast VPN Awaits!",
                "Extend Your Privacy Shield: More Hours with Super Fast VPN!",
                "Maximize Your Online Freedom: Dive Deeper with Super Fast VPN!",
                "Get More Out of Your VPN: Extra Hours with Super Fast VPN!",
                "Secure Your Sessions Longer: Enjoy Extended Super Fast VPN Time!",
                "Uninterrupted Speed: Dive into Super Fast VPN with Extra Hours!",
                "Extend Your Digital Privacy: More Time with Super Fast VPN!",
                "Stay Connected Longer: Unlock Extra Hours with Super Fast VPN!"
        };
        List<String> messageList = Arrays.asList(messages);
        Random random = new Random();
        String randomMessage = messageList.get(random.nextInt(messageList.size()));
        endMessage = context.getString(R.string.connection_will_end_soon);
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception ignored) {
        }
        // Notification channels are needed from API 26; on those versions, channel my_id is
        // created here before the builder refers to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "my_id";// The id of the channel.
            String NOTIFICATION_CHANNEL_NAME = "my_name";// The user-visible name of the channel.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("my_description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-16776961);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String title = endMessage;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.self_notification_small);
        contentView.setTextViewText(R.id.titlePlaceName, title);
        contentView.setTextViewText(R.id.text, randomMessage);
        contentView.setImageViewResource(R.id.image_app, R.drawable.ic_app_icon);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "my_id");
        notificationBuilder.v.icon = R.drawable.ic_app_icon;
        notificationBuilder.e(endMessage);
        notificationBuilder.s = contentView;
        notificationBuilder.f(16, true);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // From Android 12 a PendingIntent must state whether it is mutable; on those versions this
        // branch uses FLAG_IMMUTABLE in place of FLAG_UPDATE_CURRENT.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, flag);
        notificationBuilder.g = pendingIntent;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Uses fixed ID 1, so a later expiry notice replaces the earlier one instead of stacking.
        notificationManager.notify(1, notificationBuilder.b());

    }

    // States as stored in App.g: 2 after CONNECTED, 0 after NO_PROCESS or AUTH_FAILED.
    public final void handleStateChange(int lastState, int currentState) {

        // Any move into state 2 clears notification ID 45, whatever the previous state was.
        if (currentState == 2) {
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(45);
        }

        // Each handled move into 2 posts updateTimer to uiHandler, so the timer is created on that
        // handler's thread.
        if (lastState == 1 && currentState == 2) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateTimer(VpnHandlerService.this);
                }
            });
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = AppConfig.stateFlag;
        }
        if (lastState == 0 && currentState == 2) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateTimer(VpnHandlerService.this);
                }
            });
            long currentTimeMillis2 = System.currentTimeMillis();
            boolean z2 = AppConfig.stateFlag;
        }
        if (lastState == 2 && currentState == 2) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateTimer(VpnHandlerService.this);
                }
            });
            long currentTimeMillis3 = System.currentTimeMillis();
            boolean z3 = AppConfig.stateFlag;
        }
        // A drop to 0 cancels only the countdown; the premium clock is stopped in updateState on
        // NO_PROCESS.
        if (currentState == 0) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }
        }
    }

    @Override
    public final void setConnectedVPN(String uuid) {
    }

    @Override
    public final void updateState(String state, String detailedState, int resId, ConnectionLevel level) {
        // state must not be null. Only CONNECTED, NO_PROCESS and AUTH_FAILED change App.g; any
        // other state leaves it as it was.
        if (state.equals("CONNECTED")) {
            App.g = 2;
            boolean z = AppConfig.stateFlag;
        } else if (state.equals("NO_PROCESS")) {
            boolean z = App.f;
            // For premium users the clock is stopped and reset here, so formatTime(0) writes
            // 00:00:00.
            if (AppUtils.isPremiumUser(getApplicationContext())) {
                timerHandler.removeCallbacks(timerRunnable);
                isTimerRunning = false;
                startTime = 0;
                formatTime(startTime);
            }
            App.g = 0;
            boolean z2 = AppConfig.stateFlag;
            OpenVPNService.N = true;
        } else if (state.equals("AUTH_FAILED")) {
            App.g = 0;
            boolean z3 = AppConfig.stateFlag;
            OpenVPNService.N = true;
        }
        // handleStateChange runs before lastState is updated, so it gets the old and the new
        // value; repeated equal states are filtered out.
        int i = this.lastState;
        int i2 = App.g;
        if (i != i2) {
            handleStateChange(this.lastState, i2);
            this.lastState = App.g;
        }
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command; onBind adds the same listener again.
        VpnStatus.addStateListener(this);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public final IBinder onBind(Intent intent) {
        VpnStatus.addStateListener(this);
        // The binder carries no methods, so the effect of binding is the listener registration.
        return binder;
    }

    @Override
    public final void onDestroy() {
        // Removes the listener, then stops the premium clock and the countdown and resets
        // elapsedTime to 00:00:00.
        VpnStatus.removeStateListener(this);

        timerHandler.removeCallbacks(timerRunnable);
        isTimerRunning = false;
        startTime = 0;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        formatTime(0);
        super.onDestroy();
    }
}
