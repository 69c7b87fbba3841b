/*
 * Its static initializer only builds a Gson instance when the class loads.
 */
package com.garvira.vpn.proxy.ads.common;

import com.google.gson.Gson;

public final class AdLogPrefs {
    static {
        new Gson();
    }
}
