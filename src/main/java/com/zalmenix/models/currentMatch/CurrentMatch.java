package com.zalmenix.models.currentMatch;

/**
 * One match of the live feed: its series, the path of its detail, header, both teams and, once
 * play has begun, the miniscore.
 */
public class CurrentMatch {
    private String srs;
    private String srsid;
    private String datapath;
    private Header header;
    private Team team1;
    private Team team2;
    private Miniscore miniscore;

    public String getSrs() {
        return srs;
    }

    public String getSrsid() {
        return srsid;
    }

    public String getDatapath() {
        return datapath;
    }

    public Header getHeader() {
        return header;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }
}
