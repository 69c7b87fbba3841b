/*
 * Reports which group row and child row were chosen, along with an ad-show listener.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import com.hm.admanagerx.AdShowCallback2;

public interface ServerSelectionCallback {
    void onServerSelected(int groupPosition, int childPosition, AdShowCallback2 listener);
}
