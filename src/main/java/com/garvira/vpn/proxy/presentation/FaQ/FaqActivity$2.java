package com.garvira.vpn.proxy.presentation.FaQ;

import android.widget.ExpandableListView;

/**
 * Expanding a group needs no extra handling; this listener does nothing.
 */
class FaqActivity$2 implements ExpandableListView.OnGroupExpandListener {
    @Override // android.widget.ExpandableListView.OnGroupExpandListener
    public final void onGroupExpand(int i) {
    }

    public FaqActivity$2() {
    }
}
