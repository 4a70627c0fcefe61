/*
 * Binds coupon items to rows of shop, condition, valid dates and amount, reusing inflated rows
 * through a tag holder.
 */
package com.calmeto.smartCharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeto.smartCharge.R;
import com.calmeto.smartCharge.bean.CouponItem;

/**
 * Coupon rows: shop, condition, valid dates and amount.
 */
public class CouponAdapter extends DataAdapter<CouponItem> {
    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The views are looked up once per inflated row; recycled rows take them from the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.coupon_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
            viewHolder.tv_condition = (TextView) convertView.findViewById(R.id.tv_condition);
            viewHolder.tv_dates = (TextView) convertView.findViewById(R.id.tv_dates);
            viewHolder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions match the list given to setData, so position 0 is the first coupon.
        CouponItem item = list.get(position);
        viewHolder.tv_shop.setText(item.getShop());
        viewHolder.tv_condition.setText(item.getCondition());
        viewHolder.tv_dates.setText(item.getDates());
        // All four fields are rewritten each time, so recycled rows never keep old text.
        viewHolder.tv_amount.setText(item.getAmount());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_shop;
        TextView tv_condition;
        TextView tv_dates;
        TextView tv_amount;
    }
}
