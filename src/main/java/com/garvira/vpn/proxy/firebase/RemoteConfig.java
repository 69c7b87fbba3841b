/*
 * Holds one process-wide mutable version number, starting at 1, kept in a static field.
 */
package com.garvira.vpn.proxy.firebase;

public class RemoteConfig {
    public static long configVersion = 1;
}
