/*
 * Dagger factory for VpnServiceRepositoryImpl. Its VpnServiceDataSource comes from a provider,
 * which the component can back with VpnServiceDataSource_Factory.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository;

import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.VpnServiceDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VpnServiceRepositoryImpl_Factory implements Factory<VpnServiceRepositoryImpl> {
  private final Provider<VpnServiceDataSource> vpnServiceDataSourceProvider;

  public VpnServiceRepositoryImpl_Factory(
      Provider<VpnServiceDataSource> vpnServiceDataSourceProvider) {
    this.vpnServiceDataSourceProvider = vpnServiceDataSourceProvider;
  }

  @Override
  public VpnServiceRepositoryImpl get() {
    // Each call resolves a data source and builds a new repository around it, so sharing depends
    // on how the data source binding is scoped.
    return newInstance(vpnServiceDataSourceProvider.get());
  }

  public static VpnServiceRepositoryImpl_Factory create(
      Provider<VpnServiceDataSource> vpnServiceDataSourceProvider) {
    return new VpnServiceRepositoryImpl_Factory(vpnServiceDataSourceProvider);
  }

  /**
   * Static path used by generated code that has already resolved the data source.
   */
  public static VpnServiceRepositoryImpl newInstance(
      VpnServiceDataSource vpnServiceDataSource) {
    return new VpnServiceRepositoryImpl(vpnServiceDataSource);
  }
}
