/*
 * Static helpers for notification channels, audio focus, foreground-service starts and view focus
 * highlighting, each forwarding its argument to one platform call. The channel factories all
 * return unregistered objects that a caller must pass to NotificationManager, and the setters must
 * run before that registration, since later changes other than name and description are ignored by
 * the system. Every call here needs API level 26 or higher.
 */
package com.garvira.vpn.proxy.appLevel.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity;

public abstract class NotificationAudioHelper {
    public static void setVpnStatusDescription(NotificationChannel channel) {
        channel.setDescription("VPN connection status");
    }

    public static void setVpnStatisticsDescription(NotificationChannel channel) {
        channel.setDescription("VPN connection status and statistics");
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /**
     * Importance 4 is IMPORTANCE_HIGH, so notifications on this channel can make sound and peek.
     */
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("my_id", "my_name", 4);
    }

    /**
     * Returns null until a channel with this id has been registered.
     */
    public static NotificationChannel getVpnChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.garvira.vpn.proxy");
    }

    /**
     * Importance 2 is IMPORTANCE_LOW; the id is shared with the other VPN channel factories, so
     * all refer to one system channel.
     */
    public static NotificationChannel createVpnChannel(String name) {
        return new NotificationChannel("com.garvira.vpn.proxy", name, 2);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * The new builder starts with every setting of the given request, letting a caller change one
     * field and rebuild.
     */
    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest focusRequest) {
        return new AudioFocusRequest.Builder(focusRequest);
    }

    public static void doNothing() {
        // This method intentionally does nothing.
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * The started service must call startForeground promptly or the system stops it.
     */
    public static void startVpnForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Focus is released only when the same request object used to gain it is passed.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void disableFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static void startMainForegroundService(MainActivity context, Intent intentService) {
        context.startForegroundService(intentService);
    }

    public static NotificationChannel createTurboVpnChannel() {
        return new NotificationChannel("com.garvira.vpn.proxy", "TurboVPN", 2);
    }

    public static void setLightColorBlue(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    /**
     * Importance 3 is IMPORTANCE_DEFAULT, yet it reuses the VPN channel id.
     */
    public static NotificationChannel createMyChannel() {
        return new NotificationChannel("com.garvira.vpn.proxy", "My Channel", 3);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Null sound and attributes make the channel silent, if set before registration.
     */
    public static void disableSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
