/*
 * Child-click handler for an expandable list; it returns false for every click, so it always
 * reports the click as not handled.
 */
package com.garvira.vpn.proxy.feature.FaQ;

import android.view.View;
import android.widget.ExpandableListView;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long j) {
        return false;
    }
}
