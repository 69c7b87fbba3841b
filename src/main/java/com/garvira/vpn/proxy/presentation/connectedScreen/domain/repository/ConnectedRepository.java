/*
 * Contract for reading connection details and the premium and booster flags, and for marking the
 * booster used.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository;

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.ConnectionData;

public interface ConnectedRepository {
    ConnectionData getConnectionData();
    boolean isPremium();
    boolean isBoosterUsed();
    void setBoosterUsed();
}
