/*
 * Empty holder class with no members, so nothing in it runs.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

public final class IBillingServiceKt {
}
