/*
 * Shows a fixed list of three charging sites, and each row can start driving directions or a
 * booking screen. init() starts a location client. On every good fix, onReceiveLocation keeps that
 * fix as the trip origin; on the first good fix only, it fills overlayItems and attaches a
 * NearbyAdapter with this activity as its row-action listener. The adapter calls back into
 * toDaohang, which hands the origin and destination to the map app if it is installed, or into
 * toYuyue, which opens the booking screen.
 */
package com.calmeto.smartCharge.fuwu;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.NearbyAdapter;
import com.calmeto.smartCharge.bean.OverlayItem;
import com.calmeto.smartCharge.util.Utils;
import com.calmeto.smartCharge.xunzhaung.YuyueCouponActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * @title 我的收藏
 */
public class WoDeShouChangMianActivity extends BaseActivity implements BDLocationListener, NearbyAdapter.LayoutOnListeners {
    private ImageButton ib_back;
    private ListView listview;
    private LocationClient mLocationClient;
    private List<OverlayItem> overlayItems = new ArrayList<>();
    /**
     * Trip origin for toDaohang. It stays null until a fix with positive coordinates arrives.
     */
    private LatLng l_LatLng;
    private String l_address;
    /**
     * Guards the one-time list build, so later fixes do not add the three sites to overlayItems
     * again.
     */
    private boolean IsDone = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.wodeshouchang_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        listview = (ListView) findViewById(R.id.listview);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = Utils.getLocationClientOption();
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    /**
     * Appends to overlayItems, which becomes the adapter's data, and passes null as the last
     * OverlayItem argument.
     */
    public void addItem(String id, String name, String address, LatLng latLng, int iconResid) {
        overlayItems.add(new OverlayItem(id, name, address, latLng, null));
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix at 0,0 (or any non-positive coordinate) is a failed fix: it is skipped, keeps the
        // last good origin and address, and leaves IsDone unset so a later valid fix still
        // builds the list.
        if (bdLocation != null && bdLocation.getLatitude() > 0 && bdLocation.getLongitude() > 0) {
            // Origin and address refresh on every good fix, so navigation uses the latest
            // position even after the list is built.
            l_LatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            l_address = bdLocation.getAddrStr();
            if (!IsDone) {
                addItem("3", "明远大厦", "示例市示例区明远路1号明远产业园地下停车场B", new LatLng(22.582933, 113.928556), R.drawable.icon_markc);
                addItem("2", "富强大厦", "深圳市宝安区新安五路富强大厦地下停车场负二", new LatLng(22.581889, 113.893177), R.drawable.icon_markb);
                addItem("1", "金城名苑", "深圳市宝安区宝安大道金城名苑地面停车场A", new LatLng(22.568941, 113.894947), R.drawable.icon_marka);
                // The list gets its adapter only here, after a good fix, so any row action, and
                // with it toDaohang, runs with l_LatLng already set.
                NearbyAdapter adapter = new NearbyAdapter(context);
                listview.setAdapter(adapter);
                adapter.setLayoutOnListeners(this);
                // Takes the origin from this fix. Later fixes update l_LatLng but do not pass it
                // to the adapter again.
                adapter.setData(overlayItems, l_LatLng);
                IsDone = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }


    @Override
    public void toDaohang(OverlayItem item) {
        LatLng destination = item.getLatLng();
        try {
            // Built by plain string concatenation from the origin coordinates and address of the
            // last good fix, the item's coordinates and name, driving mode and the app name as
            // src. The trailing #Intent;...;end part turns the string into an intent aimed at the
            // map app's package.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + l_LatLng.latitude + "," + l_LatLng.longitude + "|name:" + l_address +        //我的位置
                    "&destination=latlng:" + destination.latitude + "," + destination.longitude + "|name:" + item.getName() + // 终点
                    "&mode=driving&" +          //导航路线方式
                    "src=" + this.getString(R.string.app_name) + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");//调用百度地图

            // Checked before startActivity, so a missing map app ends in a toast instead of an
            // intent with nothing to handle it.
            if (Utils.isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                Utils.showToast(context, "没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            // A URI that cannot be parsed is only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void toYuyue(OverlayItem item) {
        // The tapped item is not passed on, so the booking screen opens the same way from every
        // row.
        startActivity(YuyueCouponActivity.class, null);
    }
}
