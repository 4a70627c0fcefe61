package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.YuyueItem;
import com.calmeto.smartCharge.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list where each title in groupList owns the child list at the same index in childList.
 * getChildrenCount indexes childList by group position, so both lists must stay the same length.
 */
public class YuYueAdapter extends BaseExpandableListAdapter {
    private List<String> groupList = new ArrayList<>();
    private List<List<YuyueItem>> childList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private ExpandableListView expandableListView;
    private OnChildItemClickListener childItemClickListener;
    public YuYueAdapter(Context context,ExpandableListView expandableListView) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.expandableListView = expandableListView;
    }

    /**
     * Stores the given lists by reference, so later changes to them appear on the next redraw. A
     * null group list makes getGroupCount throw.
     */
    public void setData(List<String> groupList, List<List<YuyueItem>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        this.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the loop sees the new group count; every group starts
        // expanded, including ones with no children.
        for (int i = 0;i<this.getGroupCount();i++){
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
        // Group ids are just positions, so an id changes whenever groups are reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null){
            groupViewHolder = new GroupViewHolder();
            // Inflated without a parent, so the layout's root layout params are not applied.
            convertView = mLayoutInflater.inflate(R.layout.yuyuegroup_item,null);
            groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_name.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.yuyuechild_item,null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            childViewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            childViewHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            childViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            childViewHolder.tv_surplus = (TextView) convertView.findViewById(R.id.tv_surplus);
            childViewHolder.tv_chongdian = (TextView) convertView.findViewById(R.id.tv_chongdian);
            childViewHolder.tv_miss = (TextView) convertView.findViewById(R.id.tv_miss);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final YuyueItem yuyue = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_name.setText(yuyue.getName());
        childViewHolder.tv_address.setText(yuyue.getAddress());
        // The time is parsed with the full date-time pattern and reduced to the day of month, so
        // day 5 shows as "5日".
        childViewHolder.tv_day.setText(String.format("%s日", Utils.DateFormatString("yyyy-MM-dd HH:mm:ss","d",yuyue.getTime())));
        childViewHolder.tv_time.setText(Utils.DateFormatString("yyyy-MM-dd HH:mm:ss","HH:mm",yuyue.getTime()));
        // Both branches set all three views because a recycled row keeps whatever visibility its
        // previous item left. Status 0 shows the surplus and charge views; any other value shows
        // only the miss label.
        if (yuyue.getStatus() == 0){
            childViewHolder.tv_miss.setVisibility(View.GONE);
            childViewHolder.tv_surplus.setVisibility(View.VISIBLE);
            childViewHolder.tv_chongdian.setVisibility(View.VISIBLE);
        }else {
            childViewHolder.tv_miss.setVisibility(View.VISIBLE);
            childViewHolder.tv_surplus.setVisibility(View.GONE);
            childViewHolder.tv_chongdian.setVisibility(View.GONE);
        }
        // Re-registered on every bind so the click acts on the item now shown, not on the one this
        // recycled row held before.
        childViewHolder.tv_chongdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childItemClickListener != null){
                    childItemClickListener.startChongDian(yuyue);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    private class GroupViewHolder{
        TextView tv_name;
    }
    
    private class ChildViewHolder{
        TextView tv_name;
        TextView tv_address;
        TextView tv_day;
        TextView tv_time;
        TextView tv_surplus;
        TextView tv_chongdian;
        TextView tv_miss;
    }
    
    public void setOnChildItemClickListener(OnChildItemClickListener childItemClickListener){
        this.childItemClickListener = childItemClickListener;
    }
    public interface OnChildItemClickListener{
        void startChongDian(YuyueItem yuyue);
    }
    
}
