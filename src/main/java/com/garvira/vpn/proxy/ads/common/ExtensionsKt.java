/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.garvira.vpn.proxy.ads.common;

public final class ExtensionsKt {
}
