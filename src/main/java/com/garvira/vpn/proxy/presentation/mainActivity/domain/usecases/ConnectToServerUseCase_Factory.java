/*
 * Supplies ConnectToServerUseCase objects to Dagger's dependency graph from two providers, one for
 * Context and one for VpnPermissionUseCase. Both providers are stored untouched and are queried
 * only inside get(). The static create() wraps existing providers, while newInstance() builds the
 * use case directly from ready values without any provider.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectToServerUseCase_Factory implements Factory<ConnectToServerUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<VpnPermissionUseCase> vpnPermissionUseCaseProvider;

  public ConnectToServerUseCase_Factory(Provider<Context> contextProvider,
      Provider<VpnPermissionUseCase> vpnPermissionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.vpnPermissionUseCaseProvider = vpnPermissionUseCaseProvider;
  }

  @Override
  public ConnectToServerUseCase get() {
    // Java evaluates the arguments left to right, so the Context is fetched before the permission
    // use case; each call yields a fresh ConnectToServerUseCase holding whatever those two
    // providers return at that moment.
    return newInstance(contextProvider.get(), vpnPermissionUseCaseProvider.get());
  }

  public static ConnectToServerUseCase_Factory create(Provider<Context> contextProvider,
      Provider<VpnPermissionUseCase> vpnPermissionUseCaseProvider) {
    return new ConnectToServerUseCase_Factory(contextProvider, vpnPermissionUseCaseProvider);
  }

  public static ConnectToServerUseCase newInstance(Context context,
      VpnPermissionUseCase vpnPermissionUseCase) {
    return new ConnectToServerUseCase(context, vpnPermissionUseCase);
  }
}
