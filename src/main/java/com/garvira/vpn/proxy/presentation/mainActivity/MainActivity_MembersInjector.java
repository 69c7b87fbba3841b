/*
 * Fills MainActivity's injected fields from three providers. injectMembers pulls one value from
 * each provider in a fixed order: server management use case, main dispatcher, then view model.
 * Each value is written straight into the activity's field through a static helper, and the
 * helpers can also be called on their own. Because the writes are direct field assignments, those
 * MainActivity fields must stay non-private.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import com.garvira.vpn.proxy.di.MainDispatcher;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ServerManagementUseCase> serverManagementUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<MainViewModel> homeViewModelProvider;

  public MainActivity_MembersInjector(
      Provider<ServerManagementUseCase> serverManagementUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MainViewModel> homeViewModelProvider) {
    this.serverManagementUseCaseProvider = serverManagementUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.homeViewModelProvider = homeViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ServerManagementUseCase> serverManagementUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<MainViewModel> homeViewModelProvider) {
    return new MainActivity_MembersInjector(serverManagementUseCaseProvider, dispatcherProvider, homeViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs at injection time, and the assignments happen one after another. A provider
    // that throws therefore leaves the fields after it unset.
    injectServerManagementUseCase(instance, serverManagementUseCaseProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectHomeViewModel(instance, homeViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.mainActivity.MainActivity.serverManagementUseCase")
  public static void injectServerManagementUseCase(MainActivity instance,
      ServerManagementUseCase serverManagementUseCase) {
    instance.serverManagementUseCase = serverManagementUseCase;
  }

  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.mainActivity.MainActivity.dispatcher")
  @MainDispatcher
  public static void injectDispatcher(MainActivity instance, CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * homeViewModel receives whatever instance the provider yields; it is not obtained through a
   * ViewModelProvider here.
   */
  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.mainActivity.MainActivity.homeViewModel")
  public static void injectHomeViewModel(MainActivity instance, MainViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }
}
