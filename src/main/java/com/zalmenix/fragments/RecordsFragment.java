package com.zalmenix.fragments;

/**
 * The players' records of a match.
 */
public class RecordsFragment extends MatchPreviewFragment {

    public static RecordsFragment newInstance(String html, String team) {
        return withHtml(new RecordsFragment(), html);
    }
}
