/*
 * A LinearLayout screen built around a Baidu map. It inflates its layout in the constructor,
 * starts the map at a fixed point and places three fixed markers, and binds to BDLocationService
 * to get location fixes. Each fix updates the address label and the my-location data, and the
 * first fix after construction, or after the locate button, recentres the map. Tapping a marker
 * fills a detail panel from its OverlayItem and its distance from the last fix, and the navigation
 * and detail handlers share that selection (overlayItem) and the last fix (locData,
 * locationAddress). The host must forward onPause, onResume and onDestroy to drive the MapView and
 * release the binding.
 */
package com.calmeto.smartCharge.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calmeto.smartCharge.IApplication;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.Zxing.CaptureActivity;
import com.calmeto.smartCharge.bean.OverlayItem;
import com.calmeto.smartCharge.server.BDLocationService;
import com.calmeto.smartCharge.util.Utils;
import com.calmeto.smartCharge.xunzhaung.ChargeInfoMainActivity;
import com.calmeto.smartCharge.xunzhaung.NearbyMainActivity;
import com.calmeto.smartCharge.xunzhaung.SeachMianActivity;
import com.calmeto.smartCharge.xunzhaung.YuyueCouponActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class Fragment1 extends LinearLayout {
    private LinearLayout layout_content;
    private MapView bmapView;
    private TextView tv_loaction;
    private TextView tv_scan;
    private TextView tv_fujin;
    private ImageButton ib_location;
    private ImageButton ib_zoomup;
    private ImageButton ib_zoomdown;
    private LinearLayout layout1;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_distance;
    private LinearLayout layout_daohang;
    private LinearLayout layout_yuyue;
    private LinearLayout layout_input;//搜索

    private BaiduMap mBaiduMap;//百度地图
    /**
     * Set to false by the first fix that recentres the map; the locate button sets it back to
     * true.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * Null until the first fix arrives; every handler that needs the user's own position checks
     * it.
     */
    private MyLocationData locData;//定位位置信息
    /**
     * Holds the address text of the last fix; it is still null before the first one.
     */
    private String locationAddress;//定位地址

    private BDLocationService locationService;//地图定位服务
    private List<OverlayItem> overlayItems = new ArrayList<>();//标记坐标List
    /**
     * The marker item tapped last; it is null until a marker has been tapped.
     */
    private OverlayItem overlayItem;

    /**
     * Both constructors run the same three steps in this order: initView needs the inflated
     * layout, and setListeners needs mBaiduMap, which initView sets.
     */
    public Fragment1(Context context) {
        super(context);
        setContentView();
        initView();
        setListeners();
    }

    public Fragment1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView();
        initView();
        setListeners();
    }

    void setContentView() {
        // Inflates with this as the parent, so the layout's views become children of this
        // LinearLayout and findViewById can reach them.
        inflate(getContext(), R.layout.fragment1, this);
    }

    void initView() {
        layout_content = (LinearLayout) findViewById(R.id.layout_content);
        bmapView = (MapView) findViewById(R.id.bmapView);
        tv_loaction = (TextView) findViewById(R.id.tv_loaction);
        tv_scan = (TextView) findViewById(R.id.tv_scan);
        tv_fujin = (TextView) findViewById(R.id.tv_fujin);
        ib_location = (ImageButton) findViewById(R.id.ib_location);
        ib_zoomup = (ImageButton) findViewById(R.id.ib_zoomup);
        ib_zoomdown = (ImageButton) findViewById(R.id.ib_zoomdown);

        layout1 = (LinearLayout) findViewById(R.id.layout1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        layout_daohang = (LinearLayout) findViewById(R.id.layout_daohang);
        layout_yuyue = (LinearLayout) findViewById(R.id.layout_yuyue);
        layout_input = (LinearLayout) findViewById(R.id.layout_input);

        //地图初始化
        bmapView.showZoomControls(false);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setBuildingsEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
        // Shows a fixed point at zoom level 14 until the first fix moves the map.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(22.539929,114.068937),14);
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        Intent intent = new Intent(getContext(), BDLocationService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the location listener is only
        // registered once the connection callback fires, so fixes start arriving some time after
        // construction.
        getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        LocationClient locationClient = new LocationClient(IApplication.context);
        LocationClientOption locationClientOption = locationClient.getLocOption();
        locationClientOption.setAddrType("all");
    }

    void setListeners() {
        layout_input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SeachMianActivity.class);
                getContext().startActivity(intent);
            }
        });

        ib_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-arms the flag, so the next fix recenters the map once.
                isFirstLoc = true;
            }
        });

        tv_scan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                getContext().startActivity(intent);
            }
        });

        tv_fujin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NearbyMainActivity.class);
                getContext().startActivity(intent);
            }
        });

        ib_zoomup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatusUpdate maMapStatusUpdate = MapStatusUpdateFactory.zoomIn();
                mBaiduMap.animateMapStatus(maMapStatusUpdate);
            }
        });

        ib_zoomdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomOut();
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers are matched by reference against the stored items; a marker with no item
                // leaves the panel as it is.
                for (OverlayItem item : overlayItems) {
                    if (item.getMarker() == marker) {
                        //设置详细信息布局为可见
                        overlayItem = item;
                        layout_content.setVisibility(View.VISIBLE);
                        //显示详细信息
                        tv_name.setText(item.getName());
                        tv_address.setText(overlayItem.getAddress());
                        // The distance needs a fix; before the first one, tv_distance keeps
                        // whatever text it had.
                        if (locData != null) {
                            LatLng o = new LatLng(locData.latitude, locData.longitude);
                            // Straight-line distance from the last fix to the marker, formatted
                            // for display by Utils.getDistance.
                            double totalDistance = DistanceUtil.getDistance(o, marker.getPosition());
                            String strDistance = Utils.getDistance(totalDistance);
                            tv_distance.setText(strDistance);
                        }
                        break;
                    }
                }
                // Returning true tells the map the tap was handled.
                return true;
            }
        });

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Any touch on the map hides the panel, so it stays only until the next touch.
                layout_content.setVisibility(View.GONE);
            }
        });

        layout_daohang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route starts at the current fix, so nothing opens before the first one.
                if (overlayItem != null && locData != null) {
                    LatLng ll = overlayItem.getMarker().getPosition();
                    Intent intent;
                    try {
                        // Builds an intent URI with the fix as origin and the marker as
                        // destination; Intent.getIntent reads the #Intent part to set the scheme
                        // and target package, and a malformed string throws URISyntaxException,
                        // which is only printed.
                        intent = Intent.getIntent(String.format("intent://map/direction?" +
                                "origin=latlng:%s,%s|name:%s" +     //起点
                                "&destination=latlng:%s,%s|name:%s" + //终点
                                "&mode=driving&" +          //导航路线方式
                                "src=%s" +
                                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", locData.latitude, locData.longitude, locationAddress, ll.latitude, ll.longitude, overlayItem.getName(), getContext().getString(R.string.app_name)));
                        // The intent is only started when Utils.isInstallByread reports the map
                        // package as installed; otherwise a toast is shown.
                        if (Utils.isInstallByread("com.baidu.BaiduMap")) {
                            getContext().startActivity(intent);
                        } else {
                            Utils.showToast(getContext(), "没有安装百度地图客户端");
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        layout_yuyue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YuyueCouponActivity.class);
                getContext().startActivity(intent);
            }
        });

        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the selected marker's name, address and position as extras for the details
                // screen.
                Intent intent = new Intent(getContext(), ChargeInfoMainActivity.class);
                intent.putExtra("name", overlayItem.getName());
                intent.putExtra("address", overlayItem.getAddress());
                intent.putExtra("lat", overlayItem.getMarker().getPosition().latitude);
                intent.putExtra("lng", overlayItem.getMarker().getPosition().longitude);
                // Before the first fix the own position is left out and the details screen
                // takes its defaults.
                if (locData != null) {
                    intent.putExtra("l_lat", locData.latitude);//定位纬度
                    intent.putExtra("l_lng", locData.longitude);//定位经度
                }
                // Sent even before the first fix, when it is still null.
                intent.putExtra("l_address", locationAddress);//定位地址
                getContext().startActivity(intent);
            }
        });


        // Markers are added here because mBaiduMap is set by this point; each call also stores an
        // item for the marker click handler.
        addItem("1", "金城名苑", "深圳市宝安区宝安大道金城名苑地面停车场A",
                new LatLng(22.568941, 113.894947), R.drawable.icon_marka);
        addItem("2", "富强大厦", "深圳市宝安区新安五路富强大厦地下停车场负二",
                new LatLng(22.581889, 113.893177), R.drawable.icon_markb);
        addItem("3", "庭威大厦", "深圳市宝安区留芳路6号庭威产业园地下停车场B",
                new LatLng(22.582933, 113.928556), R.drawable.icon_markc);

    }

    //添加覆盖物
    public void addItem(String id, String name, String address, LatLng latLng, int res) {
        // Wraps the new Marker together with its data in an OverlayItem, so a tapped Marker can be
        // mapped back to its name and address.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(res);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(9).draggable(false);
        Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(markerOptions));
        OverlayItem overlayItem = new OverlayItem(id, name, address, latLng, mMarkerA);
        overlayItems.add(overlayItem);
    }


    /**
     * The host has to call these map lifecycle methods itself, since a plain view gets no
     * lifecycle calls of its own.
     */
    public void onPause() {
        bmapView.onPause();
    }

    public void onResume() {
        bmapView.onResume();
    }

    /**
     * Unbinds the service, turns my-location off and destroys the map; nulling bmapView makes the
     * location listener ignore any fix that still arrives.
     */
    public void onDestroy() {
        getContext().unbindService(connection);
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
    }

    /**
     * Field initializers run before the constructor body, so this is already set when initView
     * binds with it.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service to return a BDLocationBinder from onBind.
            locationService = ((BDLocationService.BDLocationBinder) service).getService();
            locationService.setMtnosBDLocationListener(bdLocationListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null bmapView means onDestroy has run, so the fix is ignored.
            if (bdLocation == null || bmapView == null)
                return;

            //定位地址
            locationAddress = bdLocation.getAddrStr();
            String address = String.format("您当前位于：%s", bdLocation.getAddrStr());
            tv_loaction.setText(address);

            // Accuracy comes from the fix radius, and direction is fixed at 100.
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())    //纬度
                    .longitude(bdLocation.getLongitude())    //经度
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Consumes the flag, so only one fix recentres the map until the locate button is
            // pressed again.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    };

}
