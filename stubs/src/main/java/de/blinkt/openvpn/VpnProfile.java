/*
 * Stand-in for the VPN engine's profile (ics-openvpn is not served; see README, "Stand-ins"): what
 * ConfigParser reads from an .ovpn file that the stand-in tunnel uses (the server's host, port and
 * protocol), with the name, id and fields the app sets. Serializable: ProfileManager stores it as a
 * "<uuid>.vp" file in the app's files directory.
 */
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable {
    /** Profile name; ProfileManager.getProfileByName looks profiles up by it. */
    public String w;
    /** Profile id: the key of ProfileManager's map and of the profile's file. */
    public UUID z0 = UUID.randomUUID();
    /** Password the app sets for the server's user/password check. */
    public String Q;
    /** Split tunnelling: the apps chosen, and whether they are left out (true) or the only ones in. */
    public HashSet<String> o0 = new HashSet<>();
    public boolean p0;

    /** The server the tunnel goes to, from the config's remote, port and proto lines. */
    public String host;
    public int port;
    public String proto;

    /** The profile's id as text. */
    public String f() {
        return z0.toString();
    }
}
