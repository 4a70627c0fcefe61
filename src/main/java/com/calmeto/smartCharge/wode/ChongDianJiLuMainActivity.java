/*
 * Lists charge records grouped by month in an ExpandableListView, and a child tap reported by the
 * adapter opens the payment screen. init builds the adapter and registers this activity as its
 * child listener. It then fills two parallel lists with fixed sample entries and hands both to the
 * adapter.
 */
package com.calmeto.smartCharge.wode;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.adapter.ChargeRecordAdapter;
import com.calmeto.smartCharge.adapter.ChargeRecordAdapter.OnChildItemClickListener;
import com.calmeto.smartCharge.bean.ChargeRecord;
import com.calmeto.smartCharge.fuwu.PaymentMainActivity;

import java.util.ArrayList;
import java.util.List;

public class ChongDianJiLuMainActivity extends BaseActivity implements OnChildItemClickListener {
	private ImageButton ib_back;
	private ExpandableListView expandablelistView;
	/**
	 * Index i of groupList labels the records at index i of childList, so the two lists must keep
	 * the same length and order.
	 */
	private List<String> groupList = new ArrayList<String>();
	private List<List<ChargeRecord>> childList = new ArrayList<List<ChargeRecord>>();

	@Override
	public void setContentView() {
		setContentView(R.layout.chongdianjilu_layout);
	}

	@Override
	public void init() {
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		expandablelistView = (ExpandableListView) findViewById(R.id.expandablelistView);
		ChargeRecordAdapter adapter = new ChargeRecordAdapter(this, expandablelistView);
		adapter.setOnChildItemClickListener(this);
		expandablelistView.setAdapter(adapter);
		groupList.add("2015-11");
		groupList.add("2015-09");
		List<ChargeRecord> list1 = new ArrayList<ChargeRecord>();
		list1.add(new ChargeRecord("1", "示例产业园", "示例市示例区1号示例路示例产业园", "2015-11-15 14:50:10", "30", 0));
		List<ChargeRecord> list2 = new ArrayList<ChargeRecord>();
		list2.add(new ChargeRecord("2", "示例产业园", "示例市示例区1号示例路示例产业园", "2015-09-20 12:50:40", "25", 1));
		childList.add(list1);
		childList.add(list2);
		// Both lists are complete before this call, and each sample month holds exactly one
		// record.
		adapter.setData(groupList, childList);
	}

	@Override
	public void setlisteners() {
		ib_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		expandablelistView.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true marks the click as handled, which stops ExpandableListView from
				// running its default expand or collapse when a header is tapped.
				return true;
			}
		});
	}

	@Override
	public void startToPay(ChargeRecord record) {
		startActivity(PaymentMainActivity.class, null);
	}

}
