/*
 * Mutable profile holder with the implicit no-argument constructor and a getter and setter per
 * field, a shape Gson can fill from JSON and write back. Every field stays null until it is set or
 * read from JSON.
 */
package com.calmeto.smartCharge.bean;

/**
 * The logged-in user, stored as JSON by Gson.
 */
public class User {
    private String name;
    private String phone;
    private String nick;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
