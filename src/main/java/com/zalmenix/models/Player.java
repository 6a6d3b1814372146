/*
 * Holds one squad member as read from the squad JSON; its fields are only read through the
 * getters.
 */
package com.zalmenix.models;

/**
 * One squad member.
 */
public class Player {
    private String id;
    private String f_name;
    private String role;

    public String getId() {
        return id;
    }

    public String getF_name() {
        return f_name;
    }

    public String getRole() {
        return role;
    }
}
