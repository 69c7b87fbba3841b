/*
 * Group-collapse handler for an expandable list; the callback takes no action.
 */
package com.garvira.vpn.proxy.feature.FaQ;

import android.widget.ExpandableListView;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    @Override
    public final void onGroupCollapse(int i) {
    }
}
