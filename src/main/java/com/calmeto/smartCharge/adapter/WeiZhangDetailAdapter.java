/*
 * Binds traffic violation items to rows of place, offence, fine, points, time and handled state,
 * reusing inflated rows through a tag holder. The handled state is stored as a number and turned
 * into one of two labels.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.WZhangDetailItem;

/**
 * Violation rows: place, offence, fine, points, time and whether it is handled.
 */
public class WeiZhangDetailAdapter extends DataAdapter<WZhangDetailItem> {
    public WeiZhangDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The six views are looked up once per inflated row and then read from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.weizhang_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
            viewHolder.tv_offence = (TextView) convertView.findViewById(R.id.tv_offence);
            viewHolder.tv_fine = (TextView) convertView.findViewById(R.id.tv_fine);
            viewHolder.tv_points = (TextView) convertView.findViewById(R.id.tv_points);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_handled = (TextView) convertView.findViewById(R.id.tv_handled);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions follow the list given to setData.
        WZhangDetailItem item = list.get(position);
        viewHolder.tv_place.setText(item.getPlace());
        viewHolder.tv_offence.setText(item.getOffence());
        viewHolder.tv_fine.setText(item.getFine());
        viewHolder.tv_points.setText(item.getPoints());
        viewHolder.tv_time.setText(item.getTime());
        // Only 0 shows the unhandled label; any other value, such as 1 or 2, shows the handled
        // one.
        viewHolder.tv_handled.setText(item.getHandled() == 0 ? "未处理" : "已处理");
        return convertView;
    }

    private class ViewHolder {
        TextView tv_place;
        TextView tv_offence;
        TextView tv_fine;
        TextView tv_points;
        TextView tv_time;
        TextView tv_handled;
    }
}
