/*
 * Builds a three-tab panel as a custom LinearLayout. It inflates its layout, sets up an
 * auto-advancing three-image carousel with a matching dot indicator, and fills three lists with
 * fixed sample entries through their adapters. A radio group then chooses which of three sections
 * is visible and recolours the tab labels. Both constructors run inflate, view lookup and listener
 * wiring in that order: each later step finds views that the inflate step created, and the
 * listener step uses fields that initView sets.
 */
package com.calmeto.smartCharge.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.ChargenewsAdapter;
import com.calmeto.smartCharge.adapter.CouponAdapter;
import com.calmeto.smartCharge.adapter.FriendCharAdapter;
import com.calmeto.smartCharge.adapter.ImageAdapter;
import com.calmeto.smartCharge.bean.ChargenewItem;
import com.calmeto.smartCharge.bean.CouponItem;
import com.calmeto.smartCharge.bean.FriendCharItem;
import com.calmeto.smartCharge.ui.PointView;
import com.calmeto.smartCharge.ui.ViewFlow;
import com.calmeto.smartCharge.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Fragment3 extends LinearLayout {

    private ListView listview1, listview2, listview3;
    private RadioGroup radiogroup;
    private ViewFlow mViewFlow;
    private PointView mPointView;
    private LinearLayout layout;


    public Fragment3(Context context) {
        super(context);
        setContentView();
        initView();
        setListeners();
    }

    /**
     * Used when the view is inflated from XML with attributes; it runs the same three steps in the
     * same order as the single-argument constructor.
     */
    public Fragment3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView();
        initView();
        setListeners();
    }


    /**
     * Inflates R.layout.fragment3 with this view as its parent. Every findViewById call in
     * initView and setListeners depends on this having run first.
     */
    void setContentView() {
        View.inflate(getContext(), R.layout.fragment3, this);

    }

    void initView() {

        layout = (LinearLayout) findViewById(R.id.layout);

        listview1 = (ListView) findViewById(R.id.listview1);

        listview2 = (ListView) findViewById(R.id.listview2);
        listview3 = (ListView) findViewById(R.id.listview3);


        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);


        mViewFlow = (ViewFlow) findViewById(R.id.viewFlow1);
        ImageAdapter imageAdapter = new ImageAdapter(getContext());
        // The length of this array sets the dot count, the side buffer and the start position.
        // Adding or removing an image here keeps all three in step.
        int imageIds[] = {R.drawable.image1, R.drawable.image2, R.drawable.image3};
        imageAdapter.setImages(imageIds);
        mPointView = (PointView) findViewById(R.id.pointView1);
        mPointView.setImageResource(R.drawable.guide_point2, R.drawable.guide_point1);
        mPointView.init(imageIds.length,getContext());
        mViewFlow.setAdapter(imageAdapter);
        mViewFlow.setmSideBuffer(imageIds.length);
        mViewFlow.setTimeSpan(3000);
        // Starts at a multiple of the image count so that the modulo in onSwitched maps it to the
        // first dot. With 3 images the position is 3000, and 3000 % 3 = 0.
        mViewFlow.setSelection(imageIds.length * 1000);
        mViewFlow.startAutoFlowTimer();
        mViewFlow.setOnViewSwitchListener( new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                // Reduces the carousel position to a dot index. For example, position 3004 % 3 = 1
                // lights the second dot. The point view must have been given its count by init
                // before the first switch.
                mPointView.setcurpoint(mViewFlow.getSelectedItemPosition() % mPointView.getCount());
            }
        });

        ChargenewsAdapter chargenewsAdapter = new ChargenewsAdapter(getContext());

        List<ChargenewItem> chargenewItems = new ArrayList<ChargenewItem>();
        chargenewItems.add(new ChargenewItem("1", R.drawable.zimage1,
                "50年后电动车取代燃油车...",
                "2015-11-25", "不难预见，电动车时代是已来的未来，但这是否意味着..."));
        chargenewItems.add(new ChargenewItem("2", R.drawable.zimage2, "互联网造车 不只需要明星老板合作人",
                "2015-11-24", "前段时间\"打造一个电动车企业大概要花多少钱？\"。有..."));
        chargenewItems.add(new ChargenewItem("3", R.drawable.zimage3, "2015广州车展 新能源汽车\"狂欢\"盛宴...",
                "2015-11-23", "2015广州车展压轴好戏来袭，11月的广州温度高达..."));
        // The news list is attached to listview2, the section that radio2 shows.
        listview2.setAdapter(chargenewsAdapter);
        chargenewsAdapter.setData(chargenewItems);

        List<CouponItem> couponItems = new ArrayList<CouponItem>();
        couponItems.add(new CouponItem("1", "SUPERYOUME每周六", "满5.01元使用", "2015.10.12-2015.11.11", "5"));
        couponItems.add(new CouponItem("2", "yome's", "满50元使用", "2015.10.12-2015.11.11", "15"));
        couponItems.add(new CouponItem("3", "MK韩国代购", "满100元使用", "2015.10.12-2015.11.11", "25"));
        couponItems.add(new CouponItem("4", "耍赖兔", "满200元使用", "2015.10.12-2015.11.11", "35"));

        CouponAdapter couponAdapter = new CouponAdapter(getContext());
        // Coupons go into listview3, the section that radio3 shows. Each coupon's trailing string
        // is passed to the adapter as it stands.
        listview3.setAdapter(couponAdapter);
        couponAdapter.setData(couponItems);


        List<FriendCharItem> friendCharItems = new ArrayList<FriendCharItem>();
        // Each friend entry passes null as its second argument. Its timestamp string is first
        // passed through Utils.timeLogic, and the adapter receives that result.
        friendCharItems.add(new FriendCharItem("1", null, "Xiaoming", "恭喜发财，红包拿来！", Utils.timeLogic("2015-01-01 00:10:00")));
        friendCharItems.add(new FriendCharItem("2", null, "Xiaoming", "恭喜发财，红包拿来！", Utils.timeLogic("2016-01-01 00:00:01")));
        friendCharItems.add(new FriendCharItem("3", null, "Xiaoming", "恭喜发财，红包拿来！", Utils.timeLogic("2016-01-04 00:00:01")));
        FriendCharAdapter friendCharAdapter = new FriendCharAdapter(getContext());
        listview1.setAdapter(friendCharAdapter);
        friendCharAdapter.setData(friendCharItems);
    }

    /**
     * 装载点击事件
     */
    void setListeners() {
        // The listener is registered before the default button is checked. That way the setChecked
        // call below fires setSelect and sets the first visibility and colours.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               setSelect(checkedId);
            }
        });

        RadioButton faxian = (RadioButton) findViewById(R.id.radio2);
        // Without this call every section would keep the visibility set in the layout XML until
        // the user taps a tab.
        faxian.setChecked(true);

    }

    /**
     * Shows only the section that matches checkedId and colours only that tab red. Any id other
     * than the three radio ids hides all three sections and greys all three labels.
     */
    public void setSelect(int checkedId){

        listview2.setVisibility(checkedId == R.id.radio2 ? VISIBLE : GONE);

        listview3.setVisibility(checkedId == R.id.radio3 ? VISIBLE : GONE);

        // The section for radio1 is the whole layout container, not a list view. The other two
        // tabs each toggle a single ListView.
        layout.setVisibility(checkedId == R.id.radio1 ? VISIBLE : GONE);

        ((RadioButton) findViewById(R.id.radio1))
                .setTextColor(checkedId == R.id.radio1 ? getResources()
                        .getColor(R.color.red) : getResources()
                        .getColor(R.color.gray));
        ((RadioButton) findViewById(R.id.radio2))
                .setTextColor(checkedId == R.id.radio2 ? getResources()
                        .getColor(R.color.red) : getResources()
                        .getColor(R.color.gray));
        ((RadioButton) findViewById(R.id.radio3))
                .setTextColor(checkedId == R.id.radio3 ? getResources()
                        .getColor(R.color.red) : getResources()
                        .getColor(R.color.gray));

    }


}
