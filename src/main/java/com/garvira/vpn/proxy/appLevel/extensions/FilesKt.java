/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.garvira.vpn.proxy.appLevel.extensions;

public final class FilesKt {
}
