/*
 * Holds group titles and the children of each group side by side in two lists, which setData
 * replaces together. After each replacement every group is expanded in the list view given to the
 * constructor. Group rows show the title text; subclasses inflate and bind the child rows from
 * childList.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list whose group rows show the group title; the child list at index i belongs to the
 * title at index i. Every group starts expanded. Subclasses bind the child rows.
 */
public abstract class GroupAdapter<T> extends BaseExpandableListAdapter {
    /**
     * Must have exactly as many entries as childList; a longer childList hides its extra groups,
     * and a shorter one makes getChildrenCount throw for the missing groups.
     */
    private List<String> groupList = new ArrayList<>();
    /**
     * Protected so subclasses read a child by group index and then child index.
     */
    protected List<List<T>> childList = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;
    /**
     * Kept only so setData can expand the groups after new data arrives.
     */
    private ExpandableListView expandableListView;

    public GroupAdapter(Context context, ExpandableListView expandableListView) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.expandableListView = expandableListView;
    }

    /**
     * Both lists are kept by reference, not copied.
     */
    public void setData(List<String> groupList, List<List<T>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        this.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so that each index refers to the new groups; for example
        // 3 titles expand groups 0, 1 and 2.
        for (int i = 0; i < this.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, and a child's id is only its position within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are recycled as they are; only the title text is rewritten on each bind.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.group_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
