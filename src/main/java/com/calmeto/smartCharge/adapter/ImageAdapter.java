/*
 * Feeds banner images to a list view as if the list never ended, mapping every position back onto
 * the image array.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Banner images repeated without end: position p shows image p % length, so a flow can turn either way forever.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, and with an empty array getItem and getView divide by zero, so setImages must
     * supply at least one image before any row is bound.
     */
    private int[] images = new int[0];

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setImages(int[] images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The largest int count lets the view scroll almost without end in either direction from a
        // start position in the middle.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With 3 images, position 7 gives 7 % 3 = 1, the second image.
        return images[position % images.length];
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, so ids stay distinct even though images repeat.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // Rows are bare image views, stretched to fill the space the flow gives them.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(images[position % images.length]);
        return imageView;
    }
}
