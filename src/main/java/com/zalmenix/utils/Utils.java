package com.zalmenix.utils;

import android.content.Context;

public class Utils {

    /**
     * The URL of a player's photo, on the image host of the team flags.
     */
    public static String getProfileFace(Context context, String playerId) {
        return "http://api.cricbuzz.com/a/legacy/images/faces/" + playerId + ".jpg";
    }
}
