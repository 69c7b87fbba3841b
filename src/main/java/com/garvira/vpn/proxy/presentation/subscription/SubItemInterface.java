/*
 * Single-method callback invoked with an int when an item is clicked.
 */
package com.garvira.vpn.proxy.presentation.subscription;

public interface SubItemInterface {
    void onItemClick(int i);
}
