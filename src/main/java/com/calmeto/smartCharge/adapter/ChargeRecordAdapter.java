/*
 * Binds charge records to child rows under month headings, with the groups coming from
 * GroupAdapter. Each row shows a record's place, address, time and amount, and shows a pay button
 * only for status 0. A tap on the pay button is passed, together with the row's record, to the
 * listener registered by the screen.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.ChargeRecord;

/**
 * Charge records grouped by month: the child list at index i belongs to the month at index i.
 * Unpaid records (status 0) show a pay button.
 */
public class ChargeRecordAdapter extends GroupAdapter<ChargeRecord> {
    /**
     * Optional; while it is null, taps on pay do nothing.
     */
    private OnChildItemClickListener childItemClickListener;

    public ChargeRecordAdapter(Context context, ExpandableListView expandableListView) {
        super(context, expandableListView);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A row inflated once keeps its views in the tag holder, so a recycled row skips the
        // findViewById lookups.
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
        // childList is indexed first by group and then by child, so group 1, child 0 is the first
        // record of the second month.
        final ChargeRecord record = childList.get(groupPosition).get(childPosition);
        childViewHolder.tv_name.setText(record.getPlace());
        childViewHolder.tv_address.setText(record.getAddress());
        childViewHolder.tv_time.setText(record.getTime());
        childViewHolder.tv_amount.setText(record.getAmount());
        // Set on both branches because a recycled row keeps its previous visibility.
        childViewHolder.tv_pay.setVisibility(record.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so it captures the record this row shows now, not
        // the one it showed before it was recycled.
        childViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when tapped, so one set after binding still receives taps.
                if (childItemClickListener != null) {
                    childItemClickListener.startToPay(record);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views so a rebind only sets text.
     */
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

    /**
     * The screen implements this to start paying for the record that was tapped.
     */
    public interface OnChildItemClickListener {
        void startToPay(ChargeRecord record);
    }
}
