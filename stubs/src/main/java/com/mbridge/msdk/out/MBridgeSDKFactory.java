/*
 * Stand-in for the Mintegral (MBridge) SDK (com.mbridge.msdk is not served here), part of an ad
 * service that is not rebuilt: it hands out the one SDK object, which keeps the consent status.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = (context, status) -> context.getSharedPreferences("mbridge_sdk", Context.MODE_PRIVATE)
            .edit().putInt("consent_status", status).apply();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
