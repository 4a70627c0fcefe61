package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.ChargeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Charge records grouped by month: the child list at index i belongs to the month at index i.
 * Unpaid records (status 0) show a pay button.
 */
public class ChargeRecordAdapter extends BaseExpandableListAdapter {
    private List<String> groupList = new ArrayList<>();
    private List<List<ChargeRecord>> childList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private ExpandableListView expandableListView;
    private OnChildItemClickListener childItemClickListener;

    public ChargeRecordAdapter(Context context, ExpandableListView expandableListView) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.expandableListView = expandableListView;
    }

    public void setData(List<String> groupList, List<List<ChargeRecord>> childList) {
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
            convertView = mLayoutInflater.inflate(R.layout.chargerecord_group_item, null);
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
            convertView = mLayoutInflater.inflate(R.layout.chargerecord_child_item, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            childViewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            childViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            childViewHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            childViewHolder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final ChargeRecord record = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_name.setText(record.getPlace());
        childViewHolder.tv_address.setText(record.getAddress());
        childViewHolder.tv_time.setText(record.getTime());
        childViewHolder.tv_amount.setText(record.getAmount());
        // Set on both branches because a recycled row keeps its previous visibility.
        childViewHolder.tv_pay.setVisibility(record.getStatus() == 0 ? View.VISIBLE : View.GONE);
        childViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemClickListener != null) {
                    childItemClickListener.startToPay(record);
                }
            }
        });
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
        TextView tv_name;
        TextView tv_address;
        TextView tv_time;
        TextView tv_amount;
        TextView tv_pay;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public interface OnChildItemClickListener {
        void startToPay(ChargeRecord record);
    }
}
