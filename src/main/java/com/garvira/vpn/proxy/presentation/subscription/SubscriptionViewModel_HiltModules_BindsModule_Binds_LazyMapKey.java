/*
 * Dagger marker for the lazy class key of the BindsModule binding; its placeholder field is always
 * 0.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyPlaceholder = 0;
}
