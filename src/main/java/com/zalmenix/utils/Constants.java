package com.zalmenix.utils;

public class Constants {
    /**
     * The app's own backend (scheduled matches and news); a placeholder host.
     */
    public static final String BASE_URL = "http://backend.example.com/";
}
