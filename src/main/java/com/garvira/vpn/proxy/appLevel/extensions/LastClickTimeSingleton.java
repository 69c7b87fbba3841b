/*
 * Holds one mutable static timestamp shared across the whole process, starting at zero.
 */
package com.garvira.vpn.proxy.appLevel.extensions;

public final class LastClickTimeSingleton {

    public static long lastClickTime;
}
