/*
 * Holds a team's id, short name and full name, as Gson fills them from a match's team1 and team2
 * objects.
 */
package com.zalmenix.models.currentMatch;

public class Team {
    private String id;
    private String sName;
    private String name;

    public String getId() {
        return id;
    }

    public String getSName() {
        return sName;
    }

    public String getName() {
        return name;
    }
}
