/*
 * Holds a service's name and phone number as text, set once in the constructor and read through
 * getters.
 */
package com.calmeto.smartCharge.bean;

/**
 * A repair or insurance service line.
 */
public class WeiXiuItem {
    private String id;
    private String name;
    private String phone;

    public WeiXiuItem(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
