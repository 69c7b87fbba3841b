/*
 * Lets a listener react when the module at a given position is clicked.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

public interface ModulesCallbacks {
    void onModuleClicked(int position);
}
