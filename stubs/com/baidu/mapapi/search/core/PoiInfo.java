// Stand-in for the map SDK's point of interest, as returned by PoiSearch.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String city;
    public String address;
    public LatLng location;
    public String phoneNum;
    public String postCode;
    public String type;
}
