/*
 * Marks the outcome of a VPN permission request by subclass: Granted or Denied.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.models;

public abstract class VpnPermissionResult {
    public static final class Granted extends VpnPermissionResult {}

    public static final class Denied extends VpnPermissionResult {}
}
