/*
 * Builds ConnectedViewModel from nine dependency providers. The constructor or create() only
 * stores the providers; get() resolves them, calling each provider's get() once per call and
 * passing the results positionally to newInstance, which calls the view model constructor. Nothing
 * is cached here, so every get() yields a new view model, and whether its dependencies are shared
 * depends on how each provider is scoped. Callers that already hold the resolved objects can call
 * newInstance directly.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.AdManagementUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.BindVpnServiceUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckBoosterStatusUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckPremiumStatusUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.ExtendConnectionTimeUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.GetConnectionDataUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.SetBoosterUsedUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.UnbindVpnServiceUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectedViewModel_Factory implements Factory<ConnectedViewModel> {
  /**
   * Each provider is held unresolved until get(). The context provider comes first, matching its
   * position as the first constructor argument of the view model.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetConnectionDataUseCase> getConnectionDataUseCaseProvider;

  private final Provider<CheckPremiumStatusUseCase> checkPremiumStatusUseCaseProvider;

  private final Provider<CheckBoosterStatusUseCase> checkBoosterStatusUseCaseProvider;

  private final Provider<SetBoosterUsedUseCase> setBoosterUsedUseCaseProvider;

  private final Provider<ExtendConnectionTimeUseCase> extendConnectionTimeUseCaseProvider;

  private final Provider<BindVpnServiceUseCase> bindVpnServiceUseCaseProvider;

  private final Provider<UnbindVpnServiceUseCase> unbindVpnServiceUseCaseProvider;

  private final Provider<AdManagementUseCase> adManagementUseCaseProvider;

  /**
   * Arguments are stored as given with no null checks, so a null provider only fails later, with a
   * NullPointerException when get() calls it.
   */
  public ConnectedViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetConnectionDataUseCase> getConnectionDataUseCaseProvider,
      Provider<CheckPremiumStatusUseCase> checkPremiumStatusUseCaseProvider,
      Provider<CheckBoosterStatusUseCase> checkBoosterStatusUseCaseProvider,
      Provider<SetBoosterUsedUseCase> setBoosterUsedUseCaseProvider,
      Provider<ExtendConnectionTimeUseCase> extendConnectionTimeUseCaseProvider,
      Provider<BindVpnServiceUseCase> bindVpnServiceUseCaseProvider,
      Provider<UnbindVpnServiceUseCase> unbindVpnServiceUseCaseProvider,
      Provider<AdManagementUseCase> adManagementUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getConnectionDataUseCaseProvider = getConnectionDataUseCaseProvider;
    this.checkPremiumStatusUseCaseProvider = checkPremiumStatusUseCaseProvider;
    this.checkBoosterStatusUseCaseProvider = checkBoosterStatusUseCaseProvider;
    this.setBoosterUsedUseCaseProvider = setBoosterUsedUseCaseProvider;
    this.extendConnectionTimeUseCaseProvider = extendConnectionTimeUseCaseProvider;
    this.bindVpnServiceUseCaseProvider = bindVpnServiceUseCaseProvider;
    this.unbindVpnServiceUseCaseProvider = unbindVpnServiceUseCaseProvider;
    this.adManagementUseCaseProvider = adManagementUseCaseProvider;
  }

  @Override
  public ConnectedViewModel get() {
    // Providers are resolved in argument order: context, connection data, premium status, booster
    // status, booster used, extend time, bind, unbind and ad management. A provider that throws
    // stops the build before the view model exists.
    return newInstance(contextProvider.get(), getConnectionDataUseCaseProvider.get(), checkPremiumStatusUseCaseProvider.get(), checkBoosterStatusUseCaseProvider.get(), setBoosterUsedUseCaseProvider.get(), extendConnectionTimeUseCaseProvider.get(), bindVpnServiceUseCaseProvider.get(), unbindVpnServiceUseCaseProvider.get(), adManagementUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor. It makes a new factory on every call and keeps no
   * shared instance, unlike the holder singleton of the key-module factory.
   */
  public static ConnectedViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetConnectionDataUseCase> getConnectionDataUseCaseProvider,
      Provider<CheckPremiumStatusUseCase> checkPremiumStatusUseCaseProvider,
      Provider<CheckBoosterStatusUseCase> checkBoosterStatusUseCaseProvider,
      Provider<SetBoosterUsedUseCase> setBoosterUsedUseCaseProvider,
      Provider<ExtendConnectionTimeUseCase> extendConnectionTimeUseCaseProvider,
      Provider<BindVpnServiceUseCase> bindVpnServiceUseCaseProvider,
      Provider<UnbindVpnServiceUseCase> unbindVpnServiceUseCaseProvider,
      Provider<AdManagementUseCase> adManagementUseCaseProvider) {
    return new ConnectedViewModel_Factory(contextProvider, getConnectionDataUseCaseProvider, checkPremiumStatusUseCaseProvider, checkBoosterStatusUseCaseProvider, setBoosterUsedUseCaseProvider, extendConnectionTimeUseCaseProvider, bindVpnServiceUseCaseProvider, unbindVpnServiceUseCaseProvider, adManagementUseCaseProvider);
  }

  /**
   * Arguments are passed by position. Adding, removing or reordering a dependency in
   * ConnectedViewModel's constructor therefore means changing this signature, the provider fields,
   * the constructor, create() and get() together.
   */
  public static ConnectedViewModel newInstance(Context context,
      GetConnectionDataUseCase getConnectionDataUseCase,
      CheckPremiumStatusUseCase checkPremiumStatusUseCase,
      CheckBoosterStatusUseCase checkBoosterStatusUseCase,
      SetBoosterUsedUseCase setBoosterUsedUseCase,
      ExtendConnectionTimeUseCase extendConnectionTimeUseCase,
      BindVpnServiceUseCase bindVpnServiceUseCase,
      UnbindVpnServiceUseCase unbindVpnServiceUseCase, AdManagementUseCase adManagementUseCase) {
    return new ConnectedViewModel(context, getConnectionDataUseCase, checkPremiumStatusUseCase, checkBoosterStatusUseCase, setBoosterUsedUseCase, extendConnectionTimeUseCase, bindVpnServiceUseCase, unbindVpnServiceUseCase, adManagementUseCase);
  }
}
