/*
 * Entry point that Hilt's service component implements, which lets Hilt_VpnHandlerService cast
 * that component to this type and inject a VpnHandlerService.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VpnHandlerService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface VpnHandlerService_GeneratedInjector {
  void injectVpnHandlerService(VpnHandlerService vpnHandlerService);
}
