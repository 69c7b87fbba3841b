/*
 * Builds MainActivityViewModel instances for Dagger from eight providers: a Context and seven use
 * cases. The constructor or create stores the providers. Each get call asks every provider for a
 * value in turn and passes the results to newInstance, which calls the view model constructor. The
 * argument order is fixed and must match the MainActivityViewModel constructor exactly. Adding,
 * removing or reordering a dependency there means changing the fields, the constructor, create,
 * get and newInstance together.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.AdManagementUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.FetchRemoteConfigUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  // Providers are held rather than values, so each dependency is taken from its binding only when
  // get runs; whether it is new or shared depends on that binding's scope.
  private final Provider<Context> contextProvider;

  private final Provider<ConnectToServerUseCase> connectToServerUseCaseProvider;

  private final Provider<StartConnectingUseCase> startConnectingUseCaseProvider;

  private final Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider;

  private final Provider<VpnStatusPollingUseCase> vpnStatusPollingUseCaseProvider;

  private final Provider<ServerManagementUseCase> serverManagementUseCaseProvider;

  private final Provider<DialogManagementUseCase> dialogManagementUseCaseProvider;

  private final Provider<AdManagementUseCase> adManagementUseCaseProvider;

  // Stores the eight providers without calling any of them, so nothing is resolved until get.
  public MainActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<ConnectToServerUseCase> connectToServerUseCaseProvider,
      Provider<StartConnectingUseCase> startConnectingUseCaseProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<VpnStatusPollingUseCase> vpnStatusPollingUseCaseProvider,
      Provider<ServerManagementUseCase> serverManagementUseCaseProvider,
      Provider<DialogManagementUseCase> dialogManagementUseCaseProvider,
      Provider<AdManagementUseCase> adManagementUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.connectToServerUseCaseProvider = connectToServerUseCaseProvider;
    this.startConnectingUseCaseProvider = startConnectingUseCaseProvider;
    this.fetchRemoteConfigUseCaseProvider = fetchRemoteConfigUseCaseProvider;
    this.vpnStatusPollingUseCaseProvider = vpnStatusPollingUseCaseProvider;
    this.serverManagementUseCaseProvider = serverManagementUseCaseProvider;
    this.dialogManagementUseCaseProvider = dialogManagementUseCaseProvider;
    this.adManagementUseCaseProvider = adManagementUseCaseProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Resolves every provider on each call, in parameter order, and builds a new view model with
    // no caching, so two calls give two view models; a provider that throws stops construction
    // before the view model exists.
    return newInstance(contextProvider.get(), connectToServerUseCaseProvider.get(), startConnectingUseCaseProvider.get(), fetchRemoteConfigUseCaseProvider.get(), vpnStatusPollingUseCaseProvider.get(), serverManagementUseCaseProvider.get(), dialogManagementUseCaseProvider.get(), adManagementUseCaseProvider.get());
  }

  // Same result as calling the constructor with the same eight providers.
  public static MainActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ConnectToServerUseCase> connectToServerUseCaseProvider,
      Provider<StartConnectingUseCase> startConnectingUseCaseProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<VpnStatusPollingUseCase> vpnStatusPollingUseCaseProvider,
      Provider<ServerManagementUseCase> serverManagementUseCaseProvider,
      Provider<DialogManagementUseCase> dialogManagementUseCaseProvider,
      Provider<AdManagementUseCase> adManagementUseCaseProvider) {
    return new MainActivityViewModel_Factory(contextProvider, connectToServerUseCaseProvider, startConnectingUseCaseProvider, fetchRemoteConfigUseCaseProvider, vpnStatusPollingUseCaseProvider, serverManagementUseCaseProvider, dialogManagementUseCaseProvider, adManagementUseCaseProvider);
  }

  // Builds the view model from values that are already resolved, so a caller holding instances can
  // skip the providers; get delegates here so both paths share one constructor call.
  public static MainActivityViewModel newInstance(Context context,
      ConnectToServerUseCase connectToServerUseCase, StartConnectingUseCase startConnectingUseCase,
      FetchRemoteConfigUseCase fetchRemoteConfigUseCase,
      VpnStatusPollingUseCase vpnStatusPollingUseCase,
      ServerManagementUseCase serverManagementUseCase,
      DialogManagementUseCase dialogManagementUseCase, AdManagementUseCase adManagementUseCase) {
    return new MainActivityViewModel(context, connectToServerUseCase, startConnectingUseCase, fetchRemoteConfigUseCase, vpnStatusPollingUseCase, serverManagementUseCase, dialogManagementUseCase, adManagementUseCase);
  }
}
