/*
 * Adds an image to the HTML tips tab. newInstance stores the image URL beside the HTML argument,
 * and once the base view is built, the hidden tips_image is made visible and filled by Picasso,
 * which shows the placeholder icon while loading and on error.
 */
package com.zalmenix.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmenix.R;
import com.squareup.picasso.Picasso;

/**
 * The "GL Team & Tips" tab: the tips HTML and, above it, the team image.
 */
public class GLTipsFragment extends MatchPreviewFragment {
    private static final String ARG_IMAGE = "image";

    public static GLTipsFragment newInstance(String html, String team, String imageUrl) {
        GLTipsFragment fragment = withHtml(new GLTipsFragment(), html);
        // withHtml has already set the arguments bundle, so getArguments is not null here.
        fragment.getArguments().putString(ARG_IMAGE, imageUrl);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView image = view.findViewById(R.id.tips_image);
        image.setVisibility(View.VISIBLE);
        Picasso.get().load(getArguments().getString(ARG_IMAGE)).placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(image);
    }
}
