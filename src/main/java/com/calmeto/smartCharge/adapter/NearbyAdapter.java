/*
 * Binds charging pile items to rows of name, address and distance from an origin point, plus
 * navigate and reserve buttons. The distance is worked out on each bind from the origin given in
 * setData, so a new origin changes every row. Taps on either button pass the row's item to the
 * registered listener.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.OverlayItem;
import com.calmeto.smartCharge.util.Utils;

import java.util.List;

/**
 * Pile rows: name, address, distance from origin (blank while origin is null), navigate and reserve.
 */
public class NearbyAdapter extends DataAdapter<OverlayItem> {
    /**
     * The point distances are measured from; null until setData supplies one.
     */
    private LatLng origin;
    private LayoutOnListeners layoutOnListeners;

    public NearbyAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list and the origin together, so every row's distance is redrawn against the
     * new origin.
     */
    public void setData(List<OverlayItem> list, LatLng origin) {
        this.list = list;
        this.origin = origin;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.nearby_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.tv_daohang = (TextView) convertView.findViewById(R.id.tv_daohang);
            viewHolder.tv_yuyue = (TextView) convertView.findViewById(R.id.tv_yuyue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OverlayItem item = list.get(position);
        viewHolder.tv_name.setText(item.getName());
        viewHolder.tv_address.setText(item.getAddress());
        // DistanceUtil returns the straight-line distance in metres, which Utils.getDistance turns
        // into the text shown; a null origin shows an empty string rather than a stale value.
        viewHolder.tv_distance.setText(origin == null ? "" : Utils.getDistance(DistanceUtil.getDistance(origin, item.getLatLng())));
        // Re-registered on every bind so a recycled row acts on the item it now shows.
        viewHolder.tv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored; the listener is read at tap time.
                if (layoutOnListeners != null) {
                    layoutOnListeners.toDaohang(item);
                }
            }
        });
        viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutOnListeners != null) {
                    layoutOnListeners.toYuyue(item);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_address;
        TextView tv_distance;
        TextView tv_daohang;
        TextView tv_yuyue;
    }

    /**
     * The owning screen registers here to receive navigation and reservation taps.
     */
    public void setLayoutOnListeners(LayoutOnListeners layoutOnListeners) {
        this.layoutOnListeners = layoutOnListeners;
    }

    /**
     * toDaohang handles the navigate button and toYuyue the reserve button, each given the row's
     * item.
     */
    public interface LayoutOnListeners {
        void toDaohang(OverlayItem item);

        void toYuyue(OverlayItem item);
    }
}
