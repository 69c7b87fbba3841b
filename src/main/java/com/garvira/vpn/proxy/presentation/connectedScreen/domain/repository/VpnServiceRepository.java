/*
 * Contract for attaching the connected screen to the VPN service, passing its callbacks and switch
 * function, and for detaching it again.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository;

import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedSwitchFunction;
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedCallbacks;

public interface VpnServiceRepository {
    void bindService(
            ConnectedCallbacks callbacks,
            ConnectedSwitchFunction switchFunction
    );
    void unbindService();
}
