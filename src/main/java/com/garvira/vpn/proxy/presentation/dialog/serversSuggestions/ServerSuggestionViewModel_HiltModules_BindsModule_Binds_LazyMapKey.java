/*
 * Dagger-generated marker holding an id for the lazy class key used by the binds module.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ServerSuggestionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKeyId = 0;
}
