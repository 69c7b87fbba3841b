/*
 * Stand-in for the VPN engine's connection level (ics-openvpn is not served; see README,
 * "Stand-ins"): the levels the stand-in tunnel reports through VpnStatus.
 */
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTING,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
