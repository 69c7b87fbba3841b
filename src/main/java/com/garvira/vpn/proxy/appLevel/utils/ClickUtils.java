/*
 * Throttles clicks with one static timestamp shared by every caller: allowClick passes only after
 * 800 ms of uptime since the last passed click.
 */
package com.garvira.vpn.proxy.appLevel.utils;

import android.os.SystemClock;

public class ClickUtils {
    public static long lastClickTime = 0;

    public static boolean allowClick() {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime < 800) {
            return false;
        }
        lastClickTime = currentClickTime;
        return true;
    }

}
