/*
 * Renders a two-level expandable list of YuyueItem records. Group rows show one title taken from
 * getGroup, and child rows show one item's name, address, day of month, clock time and a set of
 * status-dependent labels. It builds on GroupAdapter's mLayoutInflater and childList, which is
 * indexed first by group and then by child. Row views are recycled through holder objects kept in
 * each view's tag, and a click on an item's charge label is handed to the listener set through
 * setOnChildItemClickListener.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.YuyueItem;
import com.calmeto.smartCharge.util.Utils;

public class YuYueAdapter extends GroupAdapter<YuyueItem> {
    /**
     * Stays null until setOnChildItemClickListener is called, and the click handler checks for
     * null, so clicks before then do nothing.
     */
    private OnChildItemClickListener childItemClickListener;
    public YuYueAdapter(Context context,ExpandableListView expandableListView) {
        super(context, expandableListView);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // lookups are cached once; a recycled row gets its holder back from the tag and skips
        // findViewById.
        if (convertView == null){
            groupViewHolder = new GroupViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.yuyuegroup_item,null);
            groupViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The group object is cast to String, so every group GroupAdapter returns must be a String
        // or this throws ClassCastException.
        groupViewHolder.tv_name.setText((String) getGroup(groupPosition));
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
        // Declared final so the click listener below can capture the item this row shows now.
        final YuyueItem yuyue = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_name.setText(yuyue.getName());
        childViewHolder.tv_address.setText(yuyue.getAddress());
        // The stored time is parsed with the pattern yyyy-MM-dd HH:mm:ss and re-printed as the
        // bare day of month plus 日; a time with day part 05 and clock part 14:30:00 shows "5日"
        // here and "14:30" on the next line.
        childViewHolder.tv_day.setText(String.format("%s日", Utils.DateFormatString("yyyy-MM-dd HH:mm:ss","d",yuyue.getTime())));
        childViewHolder.tv_time.setText(Utils.DateFormatString("yyyy-MM-dd HH:mm:ss","HH:mm",yuyue.getTime()));
        // Status 0 shows the remaining and charge labels, and any other value shows only the
        // missed label; both branches set all three, because a recycled row would otherwise keep
        // the last item's visibility.
        if (yuyue.getStatus() == 0){
            childViewHolder.tv_miss.setVisibility(View.GONE);
            childViewHolder.tv_surplus.setVisibility(View.VISIBLE);
            childViewHolder.tv_chongdian.setVisibility(View.VISIBLE);
        }else {
            childViewHolder.tv_miss.setVisibility(View.VISIBLE);
            childViewHolder.tv_surplus.setVisibility(View.GONE);
            childViewHolder.tv_chongdian.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row reports the item it shows
        // now and not the one it showed before.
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
    
    /**
     * Replaces any earlier listener; passing null turns the charge clicks off.
     */
    public void setOnChildItemClickListener(OnChildItemClickListener childItemClickListener){
        this.childItemClickListener = childItemClickListener;
    }
    public interface OnChildItemClickListener{
        void startChongDian(YuyueItem yuyue);
    }
    
}
