/*
 * Shows one charging point's name, address and distance from a second position, all passed in
 * through the launching Intent, and offers navigation and scanning from that screen. init reads
 * the extras into fields and fills the views, so it must run before setlisteners, whose handlers
 * read those same fields. The navigation row builds a map intent URI from both positions and
 * starts it only when the map client's package is installed. The scan row opens CaptureActivity.
 */
package com.calmeto.smartCharge.xunzhaung;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.Zxing.CaptureActivity;
import com.calmeto.smartCharge.util.Utils;

import java.net.URISyntaxException;

public class ChargeInfoMainActivity extends BaseActivity {

    /**
     * lat, lng and address describe this charging point, the destination; the l_ fields hold the
     * starting point used both for the distance and as the navigation origin.
     */
    private double lat;
    private double lng;
    private double l_lat;
    private double l_lng;
    private String l_address;
    private String address;

    private ImageButton     ib_back;
    private TextView        tv_name;
    private TextView        tv_address;
    private TextView        tv_distance;
    private LinearLayout    layout_daohang;
    private LinearLayout    layout_saoma;
    private LinearLayout    layout_pinglun;
    @Override
    public void setContentView() {
        setContentView(R.layout.chargeinfo_layout);
    }
    @Override
    public void init() {
        // A missing double extra falls back to 0, so an absent coordinate becomes latitude or
        // longitude zero rather than an error.
        lat = getIntent().getDoubleExtra("lat",0);
        lng = getIntent().getDoubleExtra("lng",0);
        l_lat = getIntent().getDoubleExtra("l_lat",0);
        l_lng = getIntent().getDoubleExtra("l_lng",0);
        l_address = getIntent().getStringExtra("l_address");
        address = getIntent().getStringExtra("address");
        ib_back =       (ImageButton) findViewById(R.id.ib_back);
        tv_name =       (TextView) findViewById(R.id.tv_name);
        tv_address =    (TextView) findViewById(R.id.tv_address);
        tv_distance =    (TextView) findViewById(R.id.tv_distance);
        layout_daohang = (LinearLayout) findViewById(R.id.layout_daohang);
        layout_saoma   = (LinearLayout) findViewById(R.id.layout_saoma);
        layout_pinglun = (LinearLayout) findViewById(R.id.layout_pinglun);

        tv_name.setText(getIntent().getStringExtra("name"));
        tv_address.setText(address);
        LatLng p1 = new LatLng(lat, lng);
        LatLng p2 = new LatLng(l_lat, l_lng);
        // DistanceUtil measures between the starting point p2 and this point p1; Utils.getDistance
        // turns that number into the text shown.
        double distance = DistanceUtil.getDistance(p1,p2);
        tv_distance.setText(Utils.getDistance(distance));
    }
    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        //导航
        layout_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    // Origin is the l_ position and destination this point; each %s is filled with
                    // String.valueOf, so coordinates appear in Double.toString form and a null
                    // address appears as the text null. Intent.getIntent parses the URI and throws
                    // URISyntaxException when it is malformed, which is only printed.
                    intent = Intent.getIntent(String.format("intent://map/direction?origin=latlng:%s,%s|name:%s&destination=latlng:%s,%s|name:%s&mode=driving&src=%s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                            l_lat,l_lng,l_address,lat,lng,address,getString(R.string.app_name)));
                    // The intent is started only when the package check passes; otherwise a toast
                    // tells the user that no map client is installed.
                    if(Utils.isInstallByread("com.baidu.BaiduMap") ){
                        startActivity(intent); //启动调用
                    }else{
                        //未安装百度地图App
                        Utils.showToast(context,"没有安装百度地图客户端");
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        //扫码
        layout_saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CaptureActivity.class,null);
            }
        });
        //评论
        layout_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
