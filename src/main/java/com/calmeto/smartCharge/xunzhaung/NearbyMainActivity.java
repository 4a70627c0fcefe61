/*
 * Lists nearby charging points with their distance from the user's position and offers navigation
 * and booking for each of them. init starts a location client, and the first fix that passes the
 * coordinate check in onReceiveLocation stores the position, adds three fixed sample stations and
 * hands them, with that position, to a NearbyAdapter. The adapter calls back into toDaohang and
 * toYuyue through LayoutOnListeners, and toDaohang reads the position and address kept from the
 * latest accepted fix. onDestroy removes the listener and stops the client.
 */
package com.calmeto.smartCharge.xunzhaung;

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

import java.util.ArrayList;
import java.util.List;

public class NearbyMainActivity extends BaseActivity implements NearbyAdapter.LayoutOnListeners, BDLocationListener {

    private ImageButton ib_back;
    private ListView listview;

    private LocationClient mLocationClient;
    /**
     * Starts false so that the first accepted fix builds the list.
     */
    private boolean IsDone = false;
    /**
     * Latest accepted position and address; both stay null until the first fix passes the check in
     * onReceiveLocation.
     */
    private LatLng l_LatLng;
    private String l_address;
    private List<OverlayItem> overlayItems = new ArrayList<>();
    @Override
    public void setContentView() {
        setContentView(R.layout.nearbymain_layout);
    }

    @Override
    public void init() {

        ib_back = (ImageButton) findViewById(R.id.ib_back);
        listview = (ListView) findViewById(R.id.listview);

        // Options come from Utils.getLocationClientOption; the listener is registered before
        // start() and requestLocation() are called, and every fix then arrives in
        // onReceiveLocation.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = Utils.getLocationClientOption();
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    public void addItem(String id, String name, String address, LatLng coordinate, int drawable){
        overlayItems.add(new OverlayItem(id,name, address, coordinate ,null));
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
    protected void onDestroy() {
        // The listener is removed and the client stopped before the superclass teardown runs.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void toDaohang(OverlayItem item) {
        LatLng llB = item.getLatLng();
        Intent intent = null;
        try {
            // Same URI shape as the charging detail screen: origin is the stored fix and its
            // address, destination the item's coordinates and name. Any exception, including a
            // malformed URI, is caught and printed.
            intent = Intent.getIntent(String.format("intent://map/direction?origin=latlng:%s,%s|name:%s&destination=latlng:%s,%s|name:%s&mode=driving&src=%s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                    l_LatLng.latitude,l_LatLng.longitude,l_address,llB.latitude,llB.longitude,item.getName(),getString(R.string.app_name)));
            if(Utils.isInstallByread("com.baidu.BaiduMap") ){
                startActivity(intent); //启动调用
            }else{
                //未安装百度地图App
                Utils.showToast(context,"没有安装百度地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toYuyue(OverlayItem item) {
        // The item argument is not used here; YuyueCouponActivity is started with null as the
        // second argument.
        startActivity(YuyueCouponActivity.class, null);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Both coordinates must be above zero: a failed fix comes with zero coordinates, is
        // skipped and keeps the last good position and address.
        if(location!=null&&location.getLatitude()>0&&location.getLongitude()>0){
            // Position and address are refreshed on every good fix, so navigation always starts
            // from the latest one.
            l_LatLng = new LatLng(location.getLatitude(), location.getLongitude());
            l_address = location.getAddrStr();
            // IsDone stops later fixes from adding the three items again and rebuilding the list.
            if(!IsDone){

                // Fixed sample stations with hard-coded coordinates; their ids run 3, 2, 1 in the
                // order they are added.
                addItem("3", "示例中心",
                        "示例市示例区示例路1号示例中心停车场B",
                        new LatLng(22.582933,113.928556), R.drawable.icon_markc);
                addItem("2", "样板中心",
                        "示例市示例区示例路2号样板中心停车场",
                        new LatLng(22.581889,113.893177), R.drawable.icon_markb);
                addItem("1", "模板花园",
                        "示例市示例区示例路3号模板花园停车场A",
                        new LatLng(22.568941,113.894947), R.drawable.icon_marka);

                // The adapter gets the position object from this fix for its distances; later
                // fixes replace l_LatLng with a new object but do not update the adapter's data.
                NearbyAdapter adapter = new NearbyAdapter(context);
                listview.setAdapter(adapter);
                adapter.setLayoutOnListeners(this);
                adapter.setData(overlayItems, l_LatLng);
                IsDone = true;
            }
        }
    }
}
