// Stand-in for the maker's "more / about" kit (com.stark.more, not served): one row of the about page.
package com.stark.more.entity;

public class AboutItem {

    private final String title;

    public AboutItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
