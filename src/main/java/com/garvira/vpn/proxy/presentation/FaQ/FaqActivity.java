/*
 * Shows an expandable question-and-answer list with a back button that closes the screen. onCreate
 * builds the group list from the keys of a child map. It hands both collections, plus itself as
 * context, to FaqListAdapter, which looks up each group's children by that key. The expand,
 * collapse and child-click listeners are attached but take no action of their own.
 */
package com.garvira.vpn.proxy.presentation.FaQ;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class FaqActivity extends AppCompatActivity {
    public ExpandableListView listView;
    public ArrayList groups;
    public HashMap childrenMap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that whatever it changes is already in place when the
        // layout is inflated.
        AppPreferences.applySavedLanguage(this);
        setContentView(R.layout.activity_faq);

        // back button
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        listView = (ExpandableListView) findViewById(R.id.lvExp);
        childrenMap = new HashMap();
        // Building groups from the map's keys keeps every group present as a key, which getChild
        // and getChildrenCount depend on. Group order follows the HashMap's key iteration, which
        // is unspecified.
        groups = new ArrayList(childrenMap.keySet());

        FaqListAdapter adapter = new FaqListAdapter();
        // The adapter fields are filled in before setAdapter, because once attached the list view
        // calls adapter methods that read them.
        adapter.context = FaqActivity.this;
        adapter.groups = groups;
        adapter.children = childrenMap;
        listView.setAdapter(adapter);

        // Called when a group is expanded
        listView.setOnGroupExpandListener(new GroupExpandListener());
        // Called when a group is collapsed
        listView.setOnGroupCollapseListener(new GroupCollapseListener());
        listView.setOnChildClickListener(new ChildClickListener());
    }

    static class BackClickListener implements View.OnClickListener {
        public final FaqActivity activity;

        public BackClickListener(FaqActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.activity.finish();
        }
    }

    static class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
        @Override // android.widget.ExpandableListView.OnGroupExpandListener
        public final void onGroupExpand(int i) {
        }

        public GroupExpandListener() {
        }
    }

    static class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
        @Override // android.widget.ExpandableListView.OnGroupCollapseListener
        public final void onGroupCollapse(int i) {
        }

        public GroupCollapseListener() {
        }
    }

    static class ChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override // android.widget.ExpandableListView.OnChildClickListener
        public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
            // Returning false reports the click as unhandled, so the list's default child-click
            // handling still runs.
            return false;
        }

        public ChildClickListener() {
        }
    }
}
