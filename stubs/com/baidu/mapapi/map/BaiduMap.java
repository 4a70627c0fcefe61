// Stand-in for the map SDK's map controller: keeps the camera (centre, zoom) and the markers,
// shows each marker as a clickable ImageView in the MapView, placed by a simple equirectangular
// projection around the centre, and reaches the marker listener on a marker's click.
package com.baidu.mapapi.map;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12;
    private OnMarkerClickListener markerListener;
    OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // The stand-in draws no buildings and no location layer.
    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        zoom += update.zoomBy;
        view.requestLayout();
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public Overlay addOverlay(OverlayOptions options) {
        MarkerOptions o = (MarkerOptions) options;
        ImageView icon = new ImageView(view.getContext());
        icon.setImageResource(o.icon.resId);
        final Marker marker = new Marker(o.position, icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerListener != null) {
                    markerListener.onMarkerClick(marker);
                }
            }
        });
        markers.add(marker);
        view.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Puts each marker's icon with its bottom centre on the marker's projected point. */
    void placeMarkers(int width, int height) {
        double pxPerDegree = 256 * Math.pow(2, zoom) / 360;
        for (Marker m : markers) {
            View v = m.view;
            int x = (int) (width / 2 + (m.position.longitude - target.longitude) * pxPerDegree) - v.getMeasuredWidth() / 2;
            int y = (int) (height / 2 - (m.position.latitude - target.latitude) * pxPerDegree) - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }
}
