/*
 * Builds a screen with a back button and an expandable list. After the shared activity setup and
 * layout inflation, the back button closes the activity. The list is fed through FaqListAdapter
 * from a map of group title to child lines, and the group titles are taken from that map's keys.
 * Expand, collapse and child-click events go to the three listener classes in this package.
 */
package com.garvira.vpn.proxy.feature.FaQ;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvira.vpn.proxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.FaqListAdapter;
import base.BaseActivity;
import utils.AppUtils;

public class FaqActivity extends BaseActivity {

    public ExpandableListView expandableListView;
    public HashMap<String, List<String>> childItems;
    public ArrayList groupTitles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_faq);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });


        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        // The map is created empty here and nothing adds to it before the adapter is built, so the
        // list starts with no groups.
        childItems = new HashMap<>();

        // The group titles are copied from the map's keys, so their order follows HashMap
        // iteration order, not insertion order; an empty map gives an empty title list.
        groupTitles = new ArrayList<>(childItems.keySet());

        // create the list adapter
        FaqListAdapter expandableListAdapter = new FaqListAdapter(this, groupTitles, childItems);

        // set the adapter
        expandableListView.setAdapter(expandableListAdapter);

        // listen to the group expanding event
        expandableListView.setOnGroupExpandListener(new GroupExpandListener());

        // listen to the group collapsing event
        expandableListView.setOnGroupCollapseListener(new GroupCollapseListener());

        // listen to the click event
        expandableListView.setOnChildClickListener(new ChildClickListener());
    }
}
