package com.garvira.vpn.proxy.presentation.FaQ;

import android.os.Bundle;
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
        // Applied before setContentView, so whatever it changes is already in place when the
        // layout inflates.
        AppPreferences.applySavedLanguage(this);
        setContentView(R.layout.activity_faq);

        // back button
        findViewById(2131296425).setOnClickListener(new FaqActivity$1(this));
        listView = (ExpandableListView) findViewById(R.id.lvExp);
        childrenMap = new HashMap();
        // Group order follows the HashMap key order, not insertion order. An empty map gives an
        // empty list, which shows no groups.
        groups = new ArrayList(childrenMap.keySet());

        // The adapter reads these fields without null checks, so all three must be assigned before
        // setAdapter.
        FaqListAdapter adapter = new FaqListAdapter();
        adapter.context = FaqActivity.this;
        adapter.groups = groups;
        adapter.children = childrenMap;
        listView.setAdapter(adapter);

        // Called when a group is expanded
        listView.setOnGroupExpandListener(new FaqActivity$2());
        // Called when a group is collapsed
        listView.setOnGroupCollapseListener(new FaqActivity$3());
        listView.setOnChildClickListener(new FaqActivity$4());
    }
}
