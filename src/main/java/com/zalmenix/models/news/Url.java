/*
 * Holds the response's url object; its image value is the base that each news item's image path is
 * added to.
 */
package com.zalmenix.models.news;

public class Url {
    private String image;

    public String getImage() {
        return image;
    }
}
