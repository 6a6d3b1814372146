/*
 * Renders one HTML tab of a match in a WebView. The static factories call withHtml, which puts the
 * HTML into a fresh arguments bundle under ARG_HTML. onCreateView then reads it back and loads it
 * inline. Subclasses share this path and differ only in the type that gets built.
 */
package com.zalmenix.fragments;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalmenix.R;

import java.nio.charset.StandardCharsets;

/**
 * Shows one tab of a match's tips: the decoded HTML given to newInstance.
 */
public class MatchPreviewFragment extends Fragment {
    static final String ARG_HTML = "html";

    public static MatchPreviewFragment newInstance(String html, String team) {
        return withHtml(new MatchPreviewFragment(), html);
    }

    /**
     * Generic so that each subclass factory gets back its own type; it replaces any arguments the
     * fragment already had.
     */
    static <T extends MatchPreviewFragment> T withHtml(T fragment, String html) {
        Bundle args = new Bundle();
        args.putString(ARG_HTML, html);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_preview, container, false);
        WebView webView = view.findViewById(R.id.tips_webview);
        // Base64, as any other encoding reads "#" and "%" as percent-encoding.
        webView.loadData(Base64.encodeToString(getArguments().getString(ARG_HTML).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
        return view;
    }
}
