package com.garvira.vpn.proxy;

public final class BuildConfig {
}
