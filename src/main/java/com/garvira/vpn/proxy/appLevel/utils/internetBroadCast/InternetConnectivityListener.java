/*
 * Callback pair for reporting that internet connectivity was gained or lost.
 */
package com.garvira.vpn.proxy.appLevel.utils.internetBroadCast;

public interface InternetConnectivityListener {
    void onInternetConnected();

    void onInternetDisconnected();
}
