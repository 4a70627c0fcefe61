/*
 * Binds news items to rows of image, title, date and summary, reusing inflated rows through a tag
 * holder.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.ChargenewItem;

/**
 * News rows: image, title, date and summary.
 */
public class ChargenewsAdapter extends DataAdapter<ChargenewItem> {
    public ChargenewsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is none to recycle; otherwise its holder comes
        // from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.chargenews_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_summary = (TextView) convertView.findViewById(R.id.tv_summary);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, so a recycled row shows nothing from its previous item.
        ChargenewItem item = list.get(position);
        // getImage is used as a drawable resource id, not as a URL or bitmap.
        viewHolder.iv_image.setImageResource(item.getImage());
        viewHolder.tv_title.setText(item.getTitle());
        viewHolder.tv_date.setText(item.getDate());
        viewHolder.tv_summary.setText(item.getSummary());
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        TextView tv_date;
        TextView tv_summary;
    }
}
