/*
 * Binds friend chat items to rows of name, last message and time, reusing inflated rows through a
 * tag holder.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.FriendCharItem;

/**
 * Friend chat rows: name, last message and its time.
 */
public class FriendCharAdapter extends DataAdapter<FriendCharItem> {
    public FriendCharAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row, whose views are then stored in the tag for reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.friendchar_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three text fields are rewritten on every bind, so recycled rows show only the
        // current item.
        FriendCharItem item = list.get(position);
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_message.setText(item.getMessage());
        viewHolder.tv_time.setText(item.getTime());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_message;
        TextView tv_time;
    }
}
