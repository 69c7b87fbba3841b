/*
 * Dagger Factory that builds DateTimeValidationUseCase around a SplashRepository, which it takes
 * from the stored provider on each get() call.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DateTimeValidationUseCase_Factory implements Factory<DateTimeValidationUseCase> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  public DateTimeValidationUseCase_Factory(Provider<SplashRepository> splashRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  @Override
  public DateTimeValidationUseCase get() {
    return newInstance(splashRepositoryProvider.get());
  }

  public static DateTimeValidationUseCase_Factory create(
      Provider<SplashRepository> splashRepositoryProvider) {
    return new DateTimeValidationUseCase_Factory(splashRepositoryProvider);
  }

  /**
   * Static path that takes the repository directly instead of through a provider, for callers that
   * already hold one.
   */
  public static DateTimeValidationUseCase newInstance(SplashRepository splashRepository) {
    return new DateTimeValidationUseCase(splashRepository);
  }
}
