package com.zalmenix.models.matchlist;

import java.util.List;

/**
 * The scheduled-matches response: success is 1 when data holds matches.
 */
public class Matchlist {
    private int success;
    private List<Datum> data;

    public int getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }
}
