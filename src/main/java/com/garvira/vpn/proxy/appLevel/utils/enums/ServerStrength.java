/*
 * Four server-quality grades, declared from Excellent down to Poor.
 */
package com.garvira.vpn.proxy.appLevel.utils.enums;

public enum ServerStrength {
    Excellent,
    Good,
    Fair,
    Poor
}
