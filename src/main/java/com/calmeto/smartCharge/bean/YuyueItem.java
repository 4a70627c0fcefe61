package com.calmeto.smartCharge.bean;

/**
 * A reservation. time is "yyyy-MM-dd HH:mm:ss"; status 0 is still open, anything else was missed.
 */
public class YuyueItem {
    private String id;
    private String name;
    private String address;
    private String time;
    private int status;

    public YuyueItem(String id, String name, String address, String time, int status) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.time = time;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
