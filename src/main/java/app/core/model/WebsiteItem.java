/*
 * Immutable value for one website list entry; the constructor sets all three final fields once,
 * and they never change.
 */
package app.core.model;

/**
 * A website row; a category with an empty name and url is a section header.
 */
public class WebsiteItem {
    public final String category;
    public final String name;
    public final String url;

    public WebsiteItem(String category, String name, String url) {
        this.category = category;
        this.name = name;
        this.url = url;
    }
}
