/*
 * Lists violation records in a ListView through WeiZhangDetailAdapter. init() builds two fixed
 * WZhangDetailItem entries, sets the adapter on the view and then passes it the list. Only the
 * back button gets a listener.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.WeiZhangDetailAdapter;
import com.calmeto.smartCharge.bean.WZhangDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 违章详情
 */
public class WeiZhangDetailsMainActivity extends BaseActivity {
    private ImageButton ib_back;
    private ListView listview;
    private List<WZhangDetailItem> weiZhangDetails = new ArrayList<WZhangDetailItem>();

    @Override
    public void setContentView() {
        setContentView(R.layout.weizhangdetail_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        listview = (ListView) findViewById(R.id.listview);

        // The two records share the location and description text. They differ in the id, the two
        // numeric strings, the time text and the final int argument.
        weiZhangDetails.add(new WZhangDetailItem("1", "明远工业园路口", "驾驶机动车辆骑跨中心线、车道分割线",
                "100", "0", "2015-12-10 12:20", 0));

        weiZhangDetails.add(new WZhangDetailItem("2", "明远工业园路口", "驾驶机动车辆骑跨中心线、车道分割线",
                "300", "3", "2016-1-10 14:20", 1));

        WeiZhangDetailAdapter adapter = new WeiZhangDetailAdapter(context);
        listview.setAdapter(adapter);
        adapter.setData(weiZhangDetails);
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
}
