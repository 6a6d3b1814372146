package com.zalmenix.models.news;

/**
 * One news item; image is relative to the response's url.image, or null.
 */
public class NewsList {
    private String headline;
    private String summary;
    private String image;

    public String getHeadline() {
        return headline;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }
}
