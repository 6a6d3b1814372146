package com.zalmenix.models.news;

import java.util.List;

/**
 * The news response: url holds the base of the item images.
 */
public class News {
    private Url url;
    private List<NewsList> newsList;

    public Url getUrl() {
        return url;
    }

    public List<NewsList> getNewsList() {
        return newsList;
    }
}
