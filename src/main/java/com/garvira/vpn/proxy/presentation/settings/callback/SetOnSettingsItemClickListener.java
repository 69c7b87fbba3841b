/*
 * Callback for settings row clicks, passing the row index and page tag.
 */
package com.garvira.vpn.proxy.presentation.settings.callback;

public interface SetOnSettingsItemClickListener {
    void onItemCLicked(int index, String pageTag);
}
