/*
 * Builds ConnectionReportViewModel instances for Dagger from two providers, one for the
 * Application and one for ConnectionReportAdUseCase. create wraps the providers, get pulls a value
 * from each and constructs the view model, and newInstance does the construction when the
 * arguments are already in hand.
 */
package com.garvira.vpn.proxy.presentation.connectionReport;

import android.app.Application;

import com.garvira.vpn.proxy.presentation.connectionReport.domain.usecases.ConnectionReportAdUseCase;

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
public final class ConnectionReportViewModel_Factory implements Factory<ConnectionReportViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConnectionReportAdUseCase> connectionReportAdUseCaseProvider;

  public ConnectionReportViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ConnectionReportAdUseCase> connectionReportAdUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.connectionReportAdUseCaseProvider = connectionReportAdUseCaseProvider;
  }

  @Override
  public ConnectionReportViewModel get() {
    // Calls both providers on every get, so each call yields a new view model; whether the
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(applicationProvider.get(), connectionReportAdUseCaseProvider.get());
  }

  public static ConnectionReportViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ConnectionReportAdUseCase> connectionReportAdUseCaseProvider) {
    return new ConnectionReportViewModel_Factory(applicationProvider, connectionReportAdUseCaseProvider);
  }

  public static ConnectionReportViewModel newInstance(Application application,
      ConnectionReportAdUseCase connectionReportAdUseCase) {
    return new ConnectionReportViewModel(application, connectionReportAdUseCase);
  }
}
