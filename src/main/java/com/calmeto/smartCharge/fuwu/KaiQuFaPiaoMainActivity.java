/*
 * Lists invoices under header strings in an expandable list backed by FaPiaoAdapter. init() fills
 * two parallel lists with fixed entries and hands both to the adapter; the group at index i in
 * groupList owns the item list at index i in childList. Group headers consume their clicks, so a
 * tap does not toggle a group.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.FaPiaoAdapter;
import com.calmeto.smartCharge.bean.FaPiaoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 开取发票
 */
public class KaiQuFaPiaoMainActivity extends BaseActivity {
    private ImageButton ib_back;
    private ExpandableListView expandablelistView;
    /**
     * Kept index-aligned with groupList: childList.get(i) holds the rows shown under
     * groupList.get(i).
     */
    private List<List<FaPiaoItem>> childList = new ArrayList<List<FaPiaoItem>>();

    private List<String> groupList = new ArrayList<String>();

    @Override
    public void setContentView() {
        setContentView(R.layout.kaiqufapiao_layout);
    }

    @Override
    public void init() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        expandablelistView = (ExpandableListView) findViewById(R.id.expandablelistView);
        FaPiaoAdapter adapter = new FaPiaoAdapter(this, expandablelistView);
        expandablelistView.setAdapter(adapter);
        groupList.add("2015-09-21");
        groupList.add("2015-07-12");

        List<FaPiaoItem> list_1 = new ArrayList<>();
        list_1.add(new FaPiaoItem("1", "102530", "已生成", "5068204605", "30"));

        List<FaPiaoItem> list_2 = new ArrayList<>();
        list_2.add(new FaPiaoItem("2", "102531", "已生成", "5068204606", "50"));
        list_2.add(new FaPiaoItem("3", "102532", "已生成", "5068204607", "100"));

        childList.add(list_1);
        childList.add(list_2);
        // Both lists are complete before setData, so the adapter receives two groups, the first
        // with one item and the second with two.
        adapter.setData(groupList, childList);
    }

    @Override
    public void setlisteners() {
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        expandablelistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list's default expand or
                // collapse on tap never runs.
                return true;
            }
        });
    }
}
