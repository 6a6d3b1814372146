package com.zalmenix.models.matchDetail;

import com.zalmenix.models.currentMatch.CurrentMatch;

/**
 * The detail of one match, fetched by its datapath: the same record as the live feed's.
 */
public class MatchDetail extends CurrentMatch {
}
