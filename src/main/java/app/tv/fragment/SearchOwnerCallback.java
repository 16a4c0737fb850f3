/*
 * Implements WebsiteAdapter.WebsiteClickListener with no overriding methods and only keeps the
 * WebsiteFragment it was constructed with.
 */
package app.tv.fragment;

import app.tv.category.WebsiteAdapter;

public final class SearchOwnerCallback implements WebsiteAdapter.WebsiteClickListener {
    public final WebsiteFragment owner;

    public SearchOwnerCallback(WebsiteFragment websiteFragment) {
        this.owner = websiteFragment;
    }
}
