/*
 * Holds a single title string, which stays null until setTitle is called.
 */
package com.zalmenix.models.header;

public class Group {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
