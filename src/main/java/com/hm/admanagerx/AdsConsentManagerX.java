/*
 * Declares an empty consent manager with an empty companion and a memberless listener interface.
 */
package com.hm.admanagerx;

public final class AdsConsentManagerX {

	public static final class Companion {
	}



	public interface OnConsentGatheringCompleteListener {
	}
}
