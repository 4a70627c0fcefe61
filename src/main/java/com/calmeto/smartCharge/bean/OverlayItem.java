package com.calmeto.smartCharge.bean;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * A charging pile: its place on the map and, on the map tab, the marker drawn for it (null elsewhere).
 */
public class OverlayItem {
    private String id;
    private String name;
    private String address;
    private LatLng latLng;
    private Marker marker;

    public OverlayItem(String id, String name, String address, LatLng latLng, Marker marker) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.marker = marker;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public Marker getMarker() {
        return marker;
    }
}
