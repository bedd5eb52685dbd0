/*
 * Represents one search hit that can be added to favorites once. addToFavorites hands title and
 * url to AddFavoriteFragment, marks the result added and asks the adapter to redraw. After
 * destroyWebview drops the activity and adapter, adding does nothing.
 */
package io.friendly.model.user;

import android.app.Activity;

import io.friendly.adapter.favorite.SearchFavoriteAdapter;
import io.friendly.fragment.favorite.AddFavoriteFragment;

/**
 * One link of a search results page.
 */
public class SearchResult {

    private Activity activity;
    private SearchFavoriteAdapter adapter;
    private String title;
    private String url;
    private boolean added;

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

    public boolean isAdded() {
        return added;
    }

    public void addToFavorites() {
        // Guards against a second add and against use after destroyWebview has cleared the
        // activity.
        if (activity == null || added)
            return;
        AddFavoriteFragment.addFavorite(activity, title, url);
        // Set only after the add call returns, so isAdded matches what the list should show once
        // the adapter redraws.
        added = true;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void destroyWebview() {
        // Clearing both references lets the activity and adapter be collected while this result is
        // still held.
        activity = null;
        adapter = null;
    }
}
