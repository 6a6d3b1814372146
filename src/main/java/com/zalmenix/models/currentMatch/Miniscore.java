/*
 * Holds the short live score as text. batteamid says which team is batting, and the other side's
 * score and overs sit in the bowlteam fields.
 */
package com.zalmenix.models.currentMatch;

/**
 * Scores keyed by batting and bowling side; a score reads like "145/3".
 */
public class Miniscore {
    private String batteamid;
    private String batteamscore;
    private String overs;
    private String bowlteamscore;
    private String bowlteamovers;

    public String getBatteamid() {
        return batteamid;
    }

    public String getBatteamscore() {
        return batteamscore;
    }

    public String getOvers() {
        return overs;
    }

    public String getBowlteamscore() {
        return bowlteamscore;
    }

    public String getBowlteamovers() {
        return bowlteamovers;
    }
}
