/*
 * Stand-in for Unity Ads' MetaData (com.unity3d.ads is not served here), part of an ad service that
 * is not rebuilt. The app only passes consent flags through it: set() collects them and commit()
 * keeps them in the app's shared preferences "unityads-metadata".
 */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
        this.context = context;
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> e : values.entrySet()) editor.putString(e.getKey(), String.valueOf(e.getValue()));
        editor.apply();
    }
}
