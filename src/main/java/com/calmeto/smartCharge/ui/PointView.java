/*
 * Shows a row of dot images in which only the current position uses the highlighted image. Call
 * setImageResource first, then init to create the dots, then setcurpoint to move the highlight.
 */
package com.calmeto.smartCharge.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmeto.smartCharge.R;

import java.util.ArrayList;
import java.util.List;

public class PointView extends LinearLayout
{

	private int point1 = R.drawable.guide_point1;

	private int point2 = R.drawable.guide_point2;

	private int count = 0;
	
	private List<ImageView> list = new ArrayList<ImageView>();

	public PointView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PointView(Context context)
	{
		super(context);
	}
	
	/**
	 * Arguments come in the order (current, others). Dots that already exist pick up the new
	 * images only at the next setcurpoint.
	 */
	public void setImageResource(int point2,int point1)
	{
		this.point2 = point2;
		this.point1 = point1;
	}

	/**
	 * Each call appends count more dots to the view and to list, while getCount reports only the
	 * latest count.
	 */
	public void init(int count,Context context)
	{
		this.count = count;
		for(int i=0;i<count;i++)
		{
			ImageView pointView = new ImageView(context);
			pointView.setImageResource(point2);
			addView(pointView);
			list.add(pointView);
		}
		 setcurpoint(0);
	}
	
	public int getCount()
	{
		return count;
	}

	/**
	 * A position outside 0..size-1 highlights nothing: with 3 dots, setcurpoint(3) shows all three
	 * in the non-current image.
	 */
	public void setcurpoint(int position)
	{
		for(int i=0;i<list.size();i++)
		{
			if(i==position)
			{
				list.get(i).setImageResource(point2);
			}else
			{
				list.get(i).setImageResource(point1);
			}
		}
	}

}
