/*
 * Holds one charge record as display data: the constructor sets all six fields once and there are
 * no setters, so a record never changes after it is built.
 */
package com.calmeto.smartCharge.bean;

/**
 * A finished charge; status 0 means not yet paid.
 */
public class ChargeRecord {
    private String id;
    private String place;
    private String address;
    private String time;
    /**
     * Amount is kept as the text passed in, with no parsing or rounding here, so the caller
     * decides its format.
     */
    private String amount;
    private int status;

    public ChargeRecord(String id, String place, String address, String time, String amount, int status) {
        this.id = id;
        this.place = place;
        this.address = address;
        this.time = time;
        this.amount = amount;
        this.status = status;
    }

    public String getPlace() {
        return place;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
