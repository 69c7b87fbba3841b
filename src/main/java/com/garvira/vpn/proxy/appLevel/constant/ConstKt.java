/*
 * Declares an empty final class with no members and no behavior.
 */
package com.garvira.vpn.proxy.appLevel.constant;

public final class ConstKt {
}
