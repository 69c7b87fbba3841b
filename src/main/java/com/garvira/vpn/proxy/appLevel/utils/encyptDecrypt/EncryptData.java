/*
 * Base64-encodes a string's bytes in the platform charset; Base64.DEFAULT output ends with a line
 * break.
 */
package com.garvira.vpn.proxy.appLevel.utils.encyptDecrypt;

import android.util.Base64;

public class EncryptData {

    public static String encodeBase64(String encodeString) {
        return Base64.encodeToString(encodeString.getBytes(), Base64.DEFAULT);
    }

}
