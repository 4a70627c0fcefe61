package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.FaPiaoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoices grouped by date: the child list at index i belongs to the date at index i.
 */
public class FaPiaoAdapter extends BaseExpandableListAdapter {
    private List<String> groupList = new ArrayList<>();
    private List<List<FaPiaoItem>> childList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private ExpandableListView expandableListView;

    public FaPiaoAdapter(Context context, ExpandableListView expandableListView) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.expandableListView = expandableListView;
    }

    public void setData(List<String> groupList, List<List<FaPiaoItem>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        this.notifyDataSetChanged();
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
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.fapiao_group_item, null);
            groupViewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_date.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.fapiao_child_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            childViewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            childViewHolder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            childViewHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        FaPiaoItem item = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_number.setText(item.getNumber());
        childViewHolder.tv_state.setText(item.getState());
        childViewHolder.tv_code.setText(item.getCode());
        childViewHolder.tv_amount.setText(item.getAmount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupViewHolder {
        TextView tv_date;
    }

    private class ChildViewHolder {
        TextView tv_number;
        TextView tv_state;
        TextView tv_code;
        TextView tv_amount;
    }
}
