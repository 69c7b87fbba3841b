package com.garvira.vpn.proxy.presentation.FaQ;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvira.vpn.proxy.R;

import java.util.HashMap;
import java.util.List;

// This class extends 'BaseExpandableListAdapter' so that the
// rows in the list can be expanded to show the children questions and answers.
public class FaqListAdapter extends BaseExpandableListAdapter {
    /**
     * context, groups and children must be set before the adapter is attached, because every
     * callback reads them directly.
     */
    public Context context;
    public List groups;
    public HashMap children;

    @Override
// For Setting Child Item Texts
    public Object getChild(int i, int i1) {
        Object parentRow = groups.get(i);
        // Every group must have a list in children. A missing key makes get return null, and the
        // cast call then fails.
        return ((List) children.get(parentRow)).get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        // The id is only the position inside its group, so ids repeat across groups.
        return i1;
    }

    @Override
// For Setting Child Item Texts List:
    public View getChildView(int i, int i1, boolean recycled, View view, ViewGroup parent) {

        final String currRowText = (String) getChild(i, i1);  // Gets the correct response in each case

        View rowView = view;

        // inflate the row view layout for the rows
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no recycled view is passed in; a reused row keeps its layout and
            // only its text is replaced.
            rowView = inflater.inflate(R.layout.list_item, null);
        }
        // get the text view in the layout and assign it the response text
        TextView text = (TextView) rowView.findViewById(R.id.lblListItem);
        text.setText(currRowText);
        return rowView;
    }

    @Override
    public int getChildrenCount(int i) {
        Object parentRow = groups.get(i);
        // Has the same precondition as getChild: each group key needs a non-null list.
        return ((List) children.get(parentRow)).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
// For Setting Group Item View:
    public View getGroupView(int i, boolean b, View view, ViewGroup viewgroup) {
        final String groupString = (String) groups.get(i);

        View rowView = view;

        // inflate the group view
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_group, null);
        }

        // sets the title of the group to the correct column
        TextView parentTextView = (TextView) rowView.findViewById(R.id.lblListHeader);
        // Bold is set on every bind, so recycled group rows keep it.
        parentTextView.setTypeface(null, Typeface.BOLD);
        parentTextView.setText(groupString);
        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and change when the data changes, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children report themselves selectable so that child clicks reach the click listener.
        return true;
    }
}
