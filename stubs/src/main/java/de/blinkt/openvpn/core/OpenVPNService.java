/*
 * Stand-in for the VPN engine's tunnel service (ics-openvpn is not served and a tunnel is a device;
 * see README, "Stand-ins"). Started with the id of a saved profile (extra EXTRA_PROFILE_UUID) it
 * runs in the foreground and reports through VpnStatus CONNECTING, then CONNECTED to the profile's
 * server; it moves no traffic. It keeps the session's time limit that the app sets
 * (startServiceTimer2), extends (A0, B0, extendServiceTime) and drops (J0), and checks every second
 * whether the limit has passed or the app has raised the stop flag R; either ends the tunnel, as
 * stopping the service does, with NO_PROCESS (level NOTCONNECTED).
 */
package de.blinkt.openvpn.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final String CHANNEL_ID = "openvpn_service";

    /** Stop flag: raised, the running tunnel ends at its next check; the app lowers it before it connects again. */
    public static boolean R;
    /** The running service, or null. */
    public static OpenVPNService S;
    /** End of the session's time limit (SystemClock.elapsedRealtime), or null while no limit is set. */
    public Long p;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VpnProfile profile;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (R) {
                stop("Stopped by the app");
            } else if (p != null && SystemClock.elapsedRealtime() >= p) {
                stop("Session time is over");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile next = uuid == null ? null : ProfileManager.get(this, uuid);
        if (next == null) {
            VpnStatus.m("No saved profile " + uuid + " to connect");
            stopSelf();
            return START_NOT_STICKY;
        }
        handler.removeCallbacksAndMessages(null);
        S = this;
        profile = next;
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(next.host)
                .build();
        startForeground(1, notification);
        String server = next.host + ":" + next.port + " (" + next.proto + ")";
        VpnStatus.updateStateString("CONNECTING", "Connecting to " + server, 0, ConnectionStatus.LEVEL_CONNECTING);
        handler.post(() -> {
            VpnStatus.updateStateString("CONNECTED", "Connected to " + server, 0, ConnectionStatus.LEVEL_CONNECTED);
            VpnStatus.setConnectedVPN(uuid);
            handler.postDelayed(check, 1000);
        });
        return START_NOT_STICKY;
    }

    /** Limits the running session to duration ms from now. */
    public static void startServiceTimer2(long duration, Context context) {
        if (S != null) S.p = SystemClock.elapsedRealtime() + duration;
    }

    /** Moves the end of the session's limit millis later. */
    public void A0(long millis) {
        p += millis;
    }

    /** Extends the running session's limit, if one is set. */
    public static void B0(long millis) {
        if (S != null && S.p != null) S.A0(millis);
    }

    public static void extendServiceTime(long millis) {
        B0(millis);
    }

    /** Drops the session's limit; from then on the app's own timer (VpnHandlerService) times the session. */
    public static void J0() {
        if (S != null) S.p = null;
    }

    private void stop(String reason) {
        close(reason);
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    private void close(String reason) {
        handler.removeCallbacksAndMessages(null);
        p = null;
        if (S == this) S = null;
        if (profile != null) {
            profile = null;
            VpnStatus.updateStateString("NO_PROCESS", reason, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    @Override
    public void onDestroy() {
        close("Service stopped");
        super.onDestroy();
    }
}
