/*
 * Shows the user's reservations as an expandable list grouped by month and opens the QR scan
 * screen when a reservation's charge action fires. The list is filled with two fixed sample months
 * holding one item each. Then it hands the data to a YuYueAdapter that reports child actions back
 * through startChongDian. setContentView must run before init, and init before setlisteners,
 * because init looks up views in the layout and setlisteners attaches handlers to those views.
 */
package com.calmeto.smartCharge.fuwu;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.calmeto.smartCharge.BaseActivity;
import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.Zxing.CaptureActivity;
import com.calmeto.smartCharge.adapter.YuYueAdapter;
import com.calmeto.smartCharge.bean.YuyueItem;

import java.util.ArrayList;
import java.util.List;

public class WoDeYuYueMainActivity extends BaseActivity implements YuYueAdapter.OnChildItemClickListener
{

	private ImageButton ib_back;

	private ExpandableListView expandablelistView;

	/**
	 * Entry i holds the items shown under groupList entry i, so the two lists must stay the same
	 * length and in the same order.
	 */
	private List<List<YuyueItem>> childList = new ArrayList<List<YuyueItem>>();

	private List<String> groupList = new ArrayList<String>();

	@Override
	public void setContentView()
	{
		setContentView(R.layout.wodeyuyue_layout);

	}

	@Override
	public void init()
	{
		ib_back = (ImageButton) findViewById(R.id.ib_back);
		expandablelistView = (ExpandableListView) findViewById(R.id.expandablelistView);

		final YuYueAdapter myadapter = new YuYueAdapter(this, expandablelistView);
		myadapter.setOnChildItemClickListener(this);
		expandablelistView.setAdapter(myadapter);

		groupList.add("2015-11");
		groupList.add("2015-09");

		List<YuyueItem> childList1 = new ArrayList<YuyueItem>();
		childList1.add(new YuyueItem("1", "示例工业园", "示例市示例区1路示例工业园", "2015-11-15 14:50:10", 0));

		List<YuyueItem> childList2 = new ArrayList<YuyueItem>();
		childList2.add(new YuyueItem("2", "示例工业园", "示例市示例区1路示例工业园", "2015-09-20 12:50:40", 1));

		childList.add(childList1);
		childList.add(childList2);

		// Called only after both lists are complete, so the adapter receives matching groups and
		// children.
		myadapter.setData(groupList, childList);
	}

	@Override
	public void setlisteners()
	{
		ib_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		
		expandablelistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				
				// Because the click is consumed, tapping a group header never runs the list's
				// default expand or collapse.
				return true;//true:不执行事件   false:执行事件
			}
		});

	}

	@Override
	public void startChongDian(YuyueItem item)
	{
		// The chosen item is not used: every reservation opens the same scan screen with no extra
		// data.
		startActivity(CaptureActivity.class, null);
	}

}
