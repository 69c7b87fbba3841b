/*
 * Dagger factory that builds a new CountryListLocalDataSource on each get call, using the Context
 * its provider yields. create only wraps the provider, so the Context is not resolved until get
 * runs. newInstance lets generated code build the data source directly from a Context it already
 * holds.
 */
package com.garvira.vpn.proxy.presentation.countryList.data.datasource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryListLocalDataSource_Factory implements Factory<CountryListLocalDataSource> {
  private final Provider<Context> contextProvider;

  public CountryListLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryListLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static CountryListLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new CountryListLocalDataSource_Factory(contextProvider);
  }

  public static CountryListLocalDataSource newInstance(Context context) {
    return new CountryListLocalDataSource(context);
  }
}
