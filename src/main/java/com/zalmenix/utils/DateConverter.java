package com.zalmenix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter {

    /**
     * Formats a time given as milliseconds since the epoch in text, e.g. "1560000000000".
     */
    public static String FormatDate(String pattern, String millisText) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millisText)));
    }
}
