package com.garvira.vpn.proxy.presentation.FaQ;

import android.widget.ExpandableListView;

/**
 * Collapsing a group needs no extra handling; this listener does nothing.
 */
class FaqActivity$3 implements ExpandableListView.OnGroupCollapseListener {
    @Override // android.widget.ExpandableListView.OnGroupCollapseListener
    public final void onGroupCollapse(int i) {
    }

    public FaqActivity$3() {
    }
}
