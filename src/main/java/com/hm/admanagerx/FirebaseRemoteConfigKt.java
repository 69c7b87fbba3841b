/*
 * Holds one process-wide mutable static map, which is null until something assigns it.
 */
package com.hm.admanagerx;

import java.util.Map;

public final class FirebaseRemoteConfigKt {
	public static Map remoteConfigValues;
}
