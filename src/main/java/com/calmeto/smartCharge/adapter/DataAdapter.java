/*
 * Backs single-level lists with one row per element of a list; subclasses supply getView.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of rows, one per item of the list handed to setData. Subclasses bind the rows.
 */
public abstract class DataAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;

    public DataAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied; a null list makes getCount throw, so pass an
     * empty list instead.
     */
    public void setData(List<T> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered.
        return position;
    }
}
