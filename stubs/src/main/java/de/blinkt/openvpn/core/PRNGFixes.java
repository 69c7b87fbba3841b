/*
 * Stand-in for the VPN engine's PRNG fixes (ics-openvpn is not served; see README, "Stand-ins").
 * The faults of the platform's random number generator that such fixes work around exist only up to
 * Android 4.3 (API 18); the app needs API 24 or later, where SecureRandom is sound, so nothing is to
 * be applied.
 */
package de.blinkt.openvpn.core;

public final class PRNGFixes {
    public static void apply() {
    }
}
