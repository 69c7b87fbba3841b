package com.garvira.vpn.proxy.presentation.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SubscriptionViewModel keepFieldType;

  /**
   * The key is matched as a string, so it must equal the view model's fully qualified class name
   * exactly.
   */
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel";
}
