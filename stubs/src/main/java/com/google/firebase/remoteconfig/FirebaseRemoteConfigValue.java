/*
 * Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig in this folder): the stored
 * text of one key, converted on read as the real typed getters convert it.
 */
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

public final class FirebaseRemoteConfigValue {
    static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String text;
    private final int source;

    FirebaseRemoteConfigValue(String text, int source) {
        this.text = text;
        this.source = source;
    }

    public String asString() {
        return text == null ? FirebaseRemoteConfig.DEFAULT_VALUE_FOR_STRING : text;
    }

    public boolean asBoolean() {
        if (text == null) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        if (TRUE.matcher(text.trim()).matches()) return true;
        if (FALSE.matcher(text.trim()).matches()) return false;
        throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a boolean.");
    }

    public long asLong() {
        if (text == null) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        if (text == null) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a double.", e);
        }
    }

    /** VALUE_SOURCE_STATIC, VALUE_SOURCE_DEFAULT or VALUE_SOURCE_REMOTE. */
    public int getSource() {
        return source;
    }
}
