/*
 * Stand-in for the VPN engine's profile store (ics-openvpn is not served; see README,
 * "Stand-ins"): one instance a process holds the profiles by id; each saved profile is also a
 * "<uuid>.vp" file in the app's files directory, read back when the instance is first made.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class ProfileManager {
    private static ProfileManager instance;
    private final HashMap<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
            File[] files = context.getFilesDir().listFiles((dir, name) -> name.endsWith(".vp"));
            for (File file : files == null ? new File[0] : files) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    VpnProfile profile = (VpnProfile) in.readObject();
                    instance.profiles.put(profile.f(), profile);
                } catch (IOException | ClassNotFoundException e) {
                    VpnStatus.m("Could not read profile " + file.getName() + ": " + e);
                }
            }
        }
        return instance;
    }

    /** The saved profile of this id, or null. */
    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    public VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values()) {
            if (profile.w != null && profile.w.equals(name)) return profile;
        }
        return null;
    }

    /** Keeps the profile and writes its file (the two flags of the engine's signature change nothing here). */
    public static void saveProfile(Context context, VpnProfile profile, boolean flag1, boolean flag2) {
        getInstance(context).profiles.put(profile.f(), profile);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, profile)))) {
            out.writeObject(profile);
        } catch (IOException e) {
            VpnStatus.m("Could not save profile " + profile.w + ": " + e);
        }
    }

    /** Forgets the profile and deletes its file; a null profile (none found by name) is nothing to remove. */
    public void removeProfile(Context context, VpnProfile profile) {
        if (profile == null) return;
        profiles.remove(profile.f());
        file(context, profile).delete();
    }

    private static File file(Context context, VpnProfile profile) {
        return new File(context.getFilesDir(), profile.f() + ".vp");
    }
}
