/*
 * Binds service line items to rows of name and phone, reusing inflated rows through a tag holder.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.WeiXiuItem;

/**
 * Service line rows: name and phone. Rows hold no clickable views, so the list's item click gets the tap.
 */
public class WeiXiuAdapter extends DataAdapter<WeiXiuItem> {
    public WeiXiuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches the views only for new rows; recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.weixiu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both fields are rewritten on every bind, so recycled rows never keep an old phone
        // number.
        WeiXiuItem item = list.get(position);
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_phone.setText(item.getPhone());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
    }
}
