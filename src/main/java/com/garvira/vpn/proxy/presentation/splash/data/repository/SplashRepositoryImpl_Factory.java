/*
 * Dagger Factory that builds SplashRepositoryImpl from an Application, a UserRegistrationUseCase
 * and a ServersListUseCase. The three providers are stored at construction, and get() asks each
 * one for a value and passes them in that order to newInstance, which calls the constructor
 * directly. The factory holds no instance, so each get() builds a new repository; a single shared
 * instance comes only from scoping applied around it, such as the @Singleton binding in
 * SplashModule.
 */
package com.garvira.vpn.proxy.presentation.splash.data.repository;

import android.app.Application;

import com.garvira.vpn.proxy.domain.usecases.serversList.ServersListUseCase;
import com.garvira.vpn.proxy.domain.usecases.userRegistration.UserRegistrationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashRepositoryImpl_Factory implements Factory<SplashRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider;

  private final Provider<ServersListUseCase> serversListUseCaseProvider;

  public SplashRepositoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider,
      Provider<ServersListUseCase> serversListUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.userRegistrationUseCaseProvider = userRegistrationUseCaseProvider;
    this.serversListUseCaseProvider = serversListUseCaseProvider;
  }

  @Override
  public SplashRepositoryImpl get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order; a
    // misordered call would not compile, because the three parameter types differ.
    return newInstance(applicationProvider.get(), userRegistrationUseCaseProvider.get(), serversListUseCaseProvider.get());
  }

  public static SplashRepositoryImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider,
      Provider<ServersListUseCase> serversListUseCaseProvider) {
    return new SplashRepositoryImpl_Factory(applicationProvider, userRegistrationUseCaseProvider, serversListUseCaseProvider);
  }

  public static SplashRepositoryImpl newInstance(Application application,
      UserRegistrationUseCase userRegistrationUseCase, ServersListUseCase serversListUseCase) {
    return new SplashRepositoryImpl(application, userRegistrationUseCase, serversListUseCase);
  }
}
