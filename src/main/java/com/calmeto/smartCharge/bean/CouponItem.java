package com.calmeto.smartCharge.bean;

/**
 * A shop coupon: the condition to use it, the dates it is valid and its amount in yuan.
 */
public class CouponItem {
    private String id;
    private String shop;
    private String condition;
    private String dates;
    private String amount;

    public CouponItem(String id, String shop, String condition, String dates, String amount) {
        this.id = id;
        this.shop = shop;
        this.condition = condition;
        this.dates = dates;
        this.amount = amount;
    }

    public String getShop() {
        return shop;
    }

    public String getCondition() {
        return condition;
    }

    public String getDates() {
        return dates;
    }

    public String getAmount() {
        return amount;
    }
}
