package com.calmeto.smartCharge.bean;

/**
 * A friend's last chat message; head is the head image's address (may be null), time is display text.
 */
public class FriendCharItem {
    private String id;
    private String head;
    private String name;
    private String message;
    private String time;

    public FriendCharItem(String id, String head, String name, String message, String time) {
        this.id = id;
        this.head = head;
        this.name = name;
        this.message = message;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
