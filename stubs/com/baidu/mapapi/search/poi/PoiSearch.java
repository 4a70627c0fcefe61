// Stand-in for the map SDK's POI search (a server): searches a small built-in table of made-up
// POIs around Shenzhen for entries whose name or address holds the keyword within the radius,
// ten to a page, and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    // name, address, latitude, longitude, phone
    private static final String[][] TABLE = {
            {"示例充电站一号", "深圳市南山区示例路1号", "22.5431", "113.9365", "0755-00000001"},
            {"示例充电站二号", "深圳市福田区示例大道2号", "22.5405", "114.0579", "0755-00000002"},
            {"示例充电站三号", "深圳市宝安区示例街3号", "22.5755", "113.8855", "0755-00000003"},
            {"示例停车场", "深圳市罗湖区示例路4号", "22.5484", "114.1315", "0755-00000004"},
            {"示例大厦", "深圳市龙岗区示例大道5号充电区", "22.7205", "114.2465", "0755-00000005"},
            {"示例服务区", "深圳市龙华区示例路6号", "22.6565", "114.0295", "0755-00000006"},
    };

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (String[] row : TABLE) {
            LatLng at = new LatLng(Double.parseDouble(row[2]), Double.parseDouble(row[3]));
            if ((row[0].contains(option.keyword) || row[1].contains(option.keyword))
                    && DistanceUtil.getDistance(option.location, at) <= option.radius) {
                PoiInfo poi = new PoiInfo();
                poi.name = row[0];
                poi.city = "深圳市";
                poi.address = row[1];
                poi.location = at;
                poi.phoneNum = row[4];
                poi.postCode = "518000";
                poi.type = "POINT";
                found.add(poi);
            }
        }
        int from = Math.min(option.pageNum * PAGE_SIZE, found.size());
        List<PoiInfo> page = new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
        final PoiResult result = new PoiResult(page, found.size(), (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the search: results still pending are dropped. */
    public void destroy() {
        listener = null;
    }
}
