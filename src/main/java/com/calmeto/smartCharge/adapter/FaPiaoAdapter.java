/*
 * Binds invoice items to child rows of number, state, code and amount under date headings. Groups,
 * expansion and the list layout come from GroupAdapter; this class only fills in the child rows.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.FaPiaoItem;

/**
 * Invoices grouped by date: the child list at index i belongs to the date at index i.
 */
public class FaPiaoAdapter extends GroupAdapter<FaPiaoItem> {
    public FaPiaoAdapter(Context context, ExpandableListView expandableListView) {
        super(context, expandableListView);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Inflates a child row only when none is recycled, and keeps its views in the tag holder.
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
        // Looks up by group and then by child, so childList must have one inner list for every
        // date.
        FaPiaoItem item = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_number.setText(item.getNumber());
        // The state is shown as whatever text the item holds, with no mapping applied.
        childViewHolder.tv_state.setText(item.getState());
        childViewHolder.tv_code.setText(item.getCode());
        childViewHolder.tv_amount.setText(item.getAmount());
        return convertView;
    }

    private class ChildViewHolder {
        TextView tv_number;
        TextView tv_state;
        TextView tv_code;
        TextView tv_amount;
    }
}
