/*
 * Creates ConnectionReportLocalDataSource objects for Dagger from a Context provider; create wraps
 * the provider and get builds each object through newInstance.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.data.datasource;

import android.content.Context;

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
public final class ConnectionReportLocalDataSource_Factory implements Factory<ConnectionReportLocalDataSource> {
  private final Provider<Context> contextProvider;

  public ConnectionReportLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionReportLocalDataSource get() {
    // Each get asks the provider again and constructs a new data source, so this factory caches
    // nothing.
    return newInstance(contextProvider.get());
  }

  public static ConnectionReportLocalDataSource_Factory create(
      Provider<Context> contextProvider) {
    return new ConnectionReportLocalDataSource_Factory(contextProvider);
  }

  // Lets callers that already hold a Context build the data source without going through a
  // provider.
  public static ConnectionReportLocalDataSource newInstance(Context context) {
    return new ConnectionReportLocalDataSource(context);
  }
}
