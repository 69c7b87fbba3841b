/*
 * Dagger factory for GetCountryListUseCase, which depends on the Android Application rather than
 * on the country-list repository. Each get asks the stored Application provider for the
 * application and constructs a new use case from it through newInstance.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCountryListUseCase_Factory implements Factory<GetCountryListUseCase> {
  private final Provider<Application> applicationProvider;

  public GetCountryListUseCase_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetCountryListUseCase get() {
    return newInstance(applicationProvider.get());
  }

  public static GetCountryListUseCase_Factory create(Provider<Application> applicationProvider) {
    return new GetCountryListUseCase_Factory(applicationProvider);
  }

  public static GetCountryListUseCase newInstance(Application application) {
    return new GetCountryListUseCase(application);
  }
}
