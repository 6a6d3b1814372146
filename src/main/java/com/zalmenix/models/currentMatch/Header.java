/*
 * Holds a match header as Gson fills it from the feed. Every field is kept as text, start_time
 * included, so callers must parse any numbers themselves.
 */
package com.zalmenix.models.currentMatch;

/**
 * State and place of a match; start_time is in seconds since the epoch.
 */
public class Header {
    private String mnum;
    private String status;
    private String vcity;
    private String mchState;
    private String mchDesc;
    private String start_time;
    /**
     * Field names must match the JSON keys exactly, because Gson maps by field name; renaming TW
     * or start_time would leave them null.
     */
    private String TW;
    private String decisn;
    private String grnd;

    public String getMnum() {
        return mnum;
    }

    public String getStatus() {
        return status;
    }

    public String getVcity() {
        return vcity;
    }

    public String getMchState() {
        return mchState;
    }

    public String getMchDesc() {
        return mchDesc;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTW() {
        return TW;
    }

    public String getDecisn() {
        return decisn;
    }

    public String getGrnd() {
        return grnd;
    }
}
