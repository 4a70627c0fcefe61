/*
 * Keyword search screen that runs a nearby POI search through the map SDK and also shows a list of
 * charging points. init raises the soft keyboard after a delay, registers the result listener and
 * starts a location client whose fixes are stored for navigation. Pressing the search button sends
 * an asynchronous search for page 0 and at once rebuilds the list with one fixed sample station;
 * when results arrive, poiSearchListener writes their details as text into tv_info. List rows call
 * back into toDaohang and toYuyue, and onDestroy stops the client and destroys the PoiSearch.
 */
package com.calmeto.smartCharge.xunzhaung;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.NearbyAdapter;
import com.calmeto.smartCharge.bean.OverlayItem;
import com.calmeto.smartCharge.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * poi兴趣点
 */
public class SeachMianActivity extends BaseActivity implements BDLocationListener, NearbyAdapter.LayoutOnListeners{

    private ImageButton ib_back;
    private ImageButton ib_search;
    private EditText    et_keyword;
    private ListView listview;

    private LocationClient mLocationClient;
    private LatLng l_LatLng;
    private String l_address;
    private List<OverlayItem> overlayItems = new ArrayList<>();

    /**
     * Created in setContentView, which must run before init because init registers the result
     * listener on it.
     */
    private PoiSearch mPoiSearch;
    private TextView tv_info;
    @Override
    public void setContentView() {
        setContentView(R.layout.serchmain_layout);
        mPoiSearch = PoiSearch.newInstance();
    }
    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_search = (ImageButton) findViewById(R.id.ib_search);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        tv_info  = (TextView) findViewById(R.id.tv_info);

        // The keyboard request is posted through a Handler to run 500 ms later, after the screen
        // has been laid out, rather than during init.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager) et_keyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_keyword, 0);
            }
        }, 500);

        mPoiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

        listview = (ListView) findViewById(R.id.listview);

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
    protected void onDestroy() {
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        mPoiSearch.destroy();
        super.onDestroy();
    }
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Unlike the nearby screen, any non-null fix is accepted here, including one with zero
        // coordinates; l_LatLng stays null until the first callback.
        if(location!=null){
            l_LatLng = new LatLng(location.getLatitude(), location.getLongitude());
            l_address = location.getAddrStr();
        }
    }

    /**
     * 以固定坐标为中心检索poi
     *
     * @param pageNum 页码
     * @param keyword 关键字
     */
    private void nearbySearch(int pageNum, String keyword)
    {
        // The search centres on a fixed coordinate, not on l_LatLng, with a very large radius;
        // pageNum 0 from the click handler asks for the first page, and results come back through
        // poiSearchListener.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(new LatLng(22.582933,113.928556));
        nearbySearchOption.keyword(keyword);
        nearbySearchOption.radius(1000000000);
        nearbySearchOption.pageNum(pageNum);
        mPoiSearch.searchNearby(nearbySearchOption);
    }
    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is shown while the field holds text and hidden again once it
                // is cleared.
                if(s.length()>0){
                    ib_search.setVisibility(View.VISIBLE);
                }else{
                    ib_search.setVisibility(View.GONE);
                }
            }
        });
        ib_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchNearby returns before any results arrive, so the list below is built at
                // once and does not depend on the search outcome.
                nearbySearch(0, et_keyword.getText().toString());
                // Clearing first keeps repeated searches from stacking copies of the sample item,
                // so the list always ends with one entry.
                overlayItems.clear();
                addItem("3", "示例中心",
                        "示例市示例区示例路1号示例中心停车场B",
                        new LatLng(22.582933,113.928556), R.drawable.icon_markc);
                NearbyAdapter adapter = new NearbyAdapter(context);
                listview.setAdapter(adapter);
                adapter.setLayoutOnListeners(SeachMianActivity.this);
                // Distances use the most recent fix stored by onReceiveLocation, which is still
                // null if no fix has arrived yet.
                adapter.setData(overlayItems, l_LatLng);
            }
        });
    }

    /**
     * Receives the asynchronous search results; only the plain POI result is used, and the detail
     * and indoor callbacks do nothing.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener()
    {
        @Override
        public void onGetPoiResult(PoiResult result)
        {
            // A null result or RESULT_NOT_FOUND shows a toast and leaves tv_info unchanged; any
            // other error code matches neither branch and nothing is shown.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)
            {
                Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR)
            {
                // The toast reports the total hit count and page count, while the text below lists
                // only the POIs of the page that was returned.
                int totalPageNum = result.getTotalPageNum();
                Toast.makeText(context, "总共查到" + result.getTotalPoiNum() + "个兴趣点, "
                        + "分为" + totalPageNum + "页", Toast.LENGTH_SHORT).show();
                List<PoiInfo> lstPoiInfo = result.getAllPoi();
                String strInfo = "";
                // Builds seven labelled lines per POI followed by a dashed separator; for example,
                // a page of two POIs yields 16 lines.
                for(int i=0;i<lstPoiInfo.size();++i){
                    PoiInfo poi = lstPoiInfo.get(i);
                    strInfo += "name: " + poi.name + "\n";
                    strInfo += "city: " + poi.city + "\n";
                    strInfo += "address: " + poi.address + "\n";
                    strInfo += "location: " + "lat" + poi.location.latitude +
                            "," + "lng" + poi.location.longitude + "\n";
                    strInfo += "phoneNum: " + poi.phoneNum + "\n";
                    strInfo += "postCode: " + poi.postCode + "\n";
                    strInfo += "type: " + poi.type + "\n";
                    strInfo += "-------------------------------------------\n";
                }
                // Replaces the previous text in tv_info; a page with no POIs sets an empty string.
                tv_info.setText(strInfo);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }
    };

    @Override
    public void toDaohang(OverlayItem item) {
        LatLng llB = item.getLatLng();
        try {
            // Same navigation URI as on the nearby screen, with origin taken from the stored fix;
            // any exception is caught and printed.
            Intent intent = Intent.getIntent(String.format("intent://map/direction?origin=latlng:%s,%s|name:%s&destination=latlng:%s,%s|name:%s&mode=driving&src=%s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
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
        // As on the nearby screen, the item is not used and null is passed as the second argument.
        startActivity(YuyueCouponActivity.class, null);
    }
}
