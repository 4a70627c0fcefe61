/*
 * Holds one invoice row as strings that the constructor fills once and the getters return
 * unchanged.
 */
package com.calmeto.smartCharge.bean;

/**
 * An invoice: its number, state, code and amount in yuan.
 */
public class FaPiaoItem {
    private String id;
    private String number;
    /**
     * State is free text rather than a fixed set of values, so whatever is passed in is kept.
     */
    private String state;
    private String code;
    /**
     * Amount is text; no numeric check or conversion happens here.
     */
    private String amount;

    public FaPiaoItem(String id, String number, String state, String code, String amount) {
        this.id = id;
        this.number = number;
        this.state = state;
        this.code = code;
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }
}
