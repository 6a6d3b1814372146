package com.zalmenix.fragments;

/**
 * The "H2H Team & Tips" tab.
 */
public class H2HTeamsFragment extends MatchPreviewFragment {

    public static H2HTeamsFragment newInstance(String html, String team) {
        return withHtml(new H2HTeamsFragment(), html);
    }
}
