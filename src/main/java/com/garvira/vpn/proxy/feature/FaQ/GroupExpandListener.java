/*
 * Group-expand handler for an expandable list; the callback takes no action.
 */
package com.garvira.vpn.proxy.feature.FaQ;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    @Override
    public final void onGroupExpand(int i) {
    }
}
