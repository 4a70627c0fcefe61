package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.WeiXiuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Service line rows: name and phone. Rows hold no clickable views, so the list's item click gets the tap.
 */
public class WeiXiuAdapter extends BaseAdapter {
    private List<WeiXiuItem> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public WeiXiuAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<WeiXiuItem> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.weixiu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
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
