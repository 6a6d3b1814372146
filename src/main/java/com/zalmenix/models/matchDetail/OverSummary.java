/*
 * Holds one over-level record as eighteen String fields, with a public no-argument constructor and
 * a getter and setter per field, filled one field at a time. It repeats the fields of the
 * commentary models except ballno, but it is a separate type, so values move between them only by
 * copying each getter into the matching setter. Every value, counts included, is text and needs
 * parsing before arithmetic.
 */
package com.zalmenix.models.matchDetail;

/**
 * Does not implement Serializable, so ObjectOutputStream throws NotSerializableException when
 * asked to write an instance, unlike the two Commentary types.
 */
public class OverSummary {
    private String score;
    private String wkts;
    private String o_no;
    private String o_summary;
    private String runs;
    private String bat_s_name;
    private String bat_s_runs;
    private String bat_s_balls;
    private String bat_ns_name;
    private String bat_ns_runs;
    private String bat_ns_balls;
    private String bowl_name;
    private String bowl_overs;
    private String bowl_maidens;
    private String bowl_runs;
    private String bowl_wickets;
    private String event;
    private String commtxt;

    /**
     * Leaves all fields null, so a getter returns null for any field not yet set.
     */
    public OverSummary() {

    }
    public String getScore() {
        return score;
    }

    /**
     * Stores the given reference without checking it, keeping null and empty strings as they are,
     * as every setter here does.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getWkts() {
        return wkts;
    }

    public void setWkts(String wkts) {
        this.wkts = wkts;
    }

    public String getO_no() {
        return o_no;
    }

    public void setO_no(String o_no) {
        this.o_no = o_no;
    }

    public String getO_summary() {
        return o_summary;
    }

    public void setO_summary(String o_summary) {
        this.o_summary = o_summary;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getBat_s_name() {
        return bat_s_name;
    }

    public void setBat_s_name(String bat_s_name) {
        this.bat_s_name = bat_s_name;
    }

    public String getBat_s_runs() {
        return bat_s_runs;
    }

    public void setBat_s_runs(String bat_s_runs) {
        this.bat_s_runs = bat_s_runs;
    }

    public String getBat_s_balls() {
        return bat_s_balls;
    }

    public void setBat_s_balls(String bat_s_balls) {
        this.bat_s_balls = bat_s_balls;
    }

    public String getBat_ns_name() {
        return bat_ns_name;
    }

    public void setBat_ns_name(String bat_ns_name) {
        this.bat_ns_name = bat_ns_name;
    }

    public String getBat_ns_runs() {
        return bat_ns_runs;
    }

    public void setBat_ns_runs(String bat_ns_runs) {
        this.bat_ns_runs = bat_ns_runs;
    }

    public String getBat_ns_balls() {
        return bat_ns_balls;
    }

    public void setBat_ns_balls(String bat_ns_balls) {
        this.bat_ns_balls = bat_ns_balls;
    }

    public String getBowl_name() {
        return bowl_name;
    }

    public void setBowl_name(String bowl_name) {
        this.bowl_name = bowl_name;
    }

    public String getBowl_overs() {
        return bowl_overs;
    }

    public void setBowl_overs(String bowl_overs) {
        this.bowl_overs = bowl_overs;
    }

    public String getBowl_maidens() {
        return bowl_maidens;
    }

    public void setBowl_maidens(String bowl_maidens) {
        this.bowl_maidens = bowl_maidens;
    }

    public String getBowl_runs() {
        return bowl_runs;
    }

    public void setBowl_runs(String bowl_runs) {
        this.bowl_runs = bowl_runs;
    }

    public String getBowl_wickets() {
        return bowl_wickets;
    }

    public void setBowl_wickets(String bowl_wickets) {
        this.bowl_wickets = bowl_wickets;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCommtxt() {
        return commtxt;
    }

    /**
     * Last of the setters; like the others it only assigns the field, so the getters return
     * exactly what was last set.
     */
    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }
}
