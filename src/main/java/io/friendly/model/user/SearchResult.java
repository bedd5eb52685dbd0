package io.friendly.model.user;

import android.app.Activity;

import io.friendly.adapter.favorite.SearchFavoriteAdapter;

/**
 * One link of a search results page.
 */
public class SearchResult {

    private Activity activity;
    private SearchFavoriteAdapter adapter;
    private String title;
    private String url;

    public SearchResult(Activity activity, SearchFavoriteAdapter adapter, String title, String url) {
        this.activity = activity;
        this.adapter = adapter;
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void destroyWebview() {
    }
}
