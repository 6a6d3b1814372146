/*
 * Holds one scheduled match as Gson reads it from the backend's api.php list. It is Serializable,
 * so a whole match can be put into an Intent or a Bundle as one object. Every field is text, the
 * flags, date and tips included, so any parsing or decoding falls to the code that shows them.
 */
package com.zalmenix.models.matchlist;

import java.io.Serializable;

/**
 * One scheduled match. The tips (matchContent, h2hTips, playerRecords, glTips) are Base64 HTML;
 * matchDate reads like "25/03/2021 07:30 PM".
 */
public class Datum implements Serializable {
    /**
     * Names must match the JSON keys exactly: there are no annotations here to map other key
     * names.
     */
    private String seriesName;
    private String matchTitle;
    private String matchDate;
    private String location;
    private String team1;
    private String team2;
    private String team1Name;
    private String team2Name;
    private String team1Flag;
    private String team2Flag;
    private String matchContent;
    private String h2hTips;
    private String playerRecords;
    private String glTips;
    private String glImages;

    public String getSeriesName() {
        return seriesName;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getLocation() {
        return location;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam1Flag() {
        return team1Flag;
    }

    public String getTeam2Flag() {
        return team2Flag;
    }

    public String getMatchContent() {
        return matchContent;
    }

    public String getH2hTips() {
        return h2hTips;
    }

    public String getPlayerRecords() {
        return playerRecords;
    }

    public String getGlTips() {
        return glTips;
    }

    public String getGlImages() {
        return glImages;
    }
}
