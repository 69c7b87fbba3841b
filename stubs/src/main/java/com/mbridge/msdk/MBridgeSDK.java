/*
 * Stand-in for the Mintegral (MBridge) SDK (com.mbridge.msdk is not served here), part of an ad
 * service that is not rebuilt. The app only passes the user's consent to it; the stand-in keeps
 * that status in the app's shared preferences "mbridge_sdk".
 */
package com.mbridge.msdk;

import android.content.Context;

public interface MBridgeSDK {
    void setConsentStatus(Context context, int status);
}
