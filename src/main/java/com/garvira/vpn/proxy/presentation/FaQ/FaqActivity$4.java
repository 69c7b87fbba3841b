package com.garvira.vpn.proxy.presentation.FaQ;

import android.view.View;
import android.widget.ExpandableListView;

class FaqActivity$4 implements ExpandableListView.OnChildClickListener {
    @Override // android.widget.ExpandableListView.OnChildClickListener
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        // Returning false leaves the click unhandled, so the list applies its default child-click
        // behaviour.
        return false;
    }

    public FaqActivity$4() {
    }
}
