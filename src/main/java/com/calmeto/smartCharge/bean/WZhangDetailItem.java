/*
 * Holds one traffic-violation row. Fine, points and time stay text exactly as given, and handled
 * is an int flag; everything is set once in the constructor and only read afterwards.
 */
package com.calmeto.smartCharge.bean;

/**
 * A traffic violation; handled 0 means not yet dealt with.
 */
public class WZhangDetailItem {
    private String id;
    private String place;
    private String offence;
    private String fine;
    private String points;
    private String time;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored without complaint.
     */
    private int handled;

    public WZhangDetailItem(String id, String place, String offence, String fine, String points, String time, int handled) {
        this.id = id;
        this.place = place;
        this.offence = offence;
        this.fine = fine;
        this.points = points;
        this.time = time;
        this.handled = handled;
    }

    public String getPlace() {
        return place;
    }

    public String getOffence() {
        return offence;
    }

    public String getFine() {
        return fine;
    }

    public String getPoints() {
        return points;
    }

    public String getTime() {
        return time;
    }

    public int getHandled() {
        return handled;
    }
}
