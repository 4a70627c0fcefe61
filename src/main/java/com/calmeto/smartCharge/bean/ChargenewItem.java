/*
 * Holds one news entry for a list row; the constructor sets every field and getters read them
 * back, with no way to change them afterwards.
 */
package com.calmeto.smartCharge.bean;

/**
 * A news entry; image is a drawable resource id.
 */
public class ChargenewItem {
    private String id;
    private int image;
    private String title;
    /**
     * The date is kept as text and is not parsed, so any format passed in is shown as is.
     */
    private String date;
    private String summary;

    public ChargenewItem(String id, int image, String title, String date, String summary) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.date = date;
        this.summary = summary;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getSummary() {
        return summary;
    }
}
