package com.hm.admanagerx;

public final class BuildConfig {
}
