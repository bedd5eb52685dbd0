/*
 * Drives an in-app web search: a floating search box fetches live query suggestions, and a
 * submitted query or tapped suggestion is downloaded as a results page whose links fill a list.
 * Suggestions come from an OkHttp call on a background thread and are posted to the UI thread into
 * the search adapter. Full searches run in an AsyncTask that fetches the page with Jsoup, parses
 * result anchors into SearchResult objects stored in a shared field, and then lets the caller
 * refresh the list. initialization creates both adapters that the callbacks and the task use, and
 * release destroys the web views of the latest results.
 */
package io.friendly.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;

import io.friendly.R;
import io.friendly.adapter.favorite.SearchFavoriteAdapter;
import io.friendly.model.user.SearchResult;
import io.friendly.preference.UserGlobalPreference;
import io.friendly.service.notification.NotificationWorker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.UncheckedIOException;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoogleFloatSearchView {
    /**
     * Holds the results of the latest completed search. Each GoogleSearchTask replaces it
     * wholesale, and it stays null until the first one finishes; the result callbacks read this
     * field.
     */
    private List<SearchResult> searchResults;

    private Activity activity;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private LinearLayout searchLayout;
    /**
     * Created in initialization; the result callbacks and every SearchResult use it, so a search
     * needs initialization to have run first.
     */
    private SearchFavoriteAdapter favoriteAdapter;

    private SearchView searchView;
    /**
     * Stays null until initialization gets past the searchView check; the text-change and close
     * callbacks test for that.
     */
    private SearchAdapter searchAdapter;

    /**
     * progressBar and recyclerView must be non-null before any search starts, because showLoading
     * and showResults use them unguarded.
     */
    public GoogleFloatSearchView(Activity activity, SearchView searchView, RecyclerView recyclerView,
                                 ProgressBar progressBar, Toolbar toolbar, LinearLayout searchLayout) {

        this.activity = activity;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.searchLayout = searchLayout;
    }

    public static String getGoogleSearchURLFromQuery(String searchQuery, String numberOfResult) {
        // The query is URL-encoded. For ("cats", "20") this gives
        // ...search?q=cats&num=20&ie=UTF-8, and a null count omits &num.
        return numberOfResult == null ? "https://www.google.com/search?q=" + Uri.encode(searchQuery) + "&ie=UTF-8" :
                "https://www.google.com/search?q=" + Uri.encode(searchQuery) + "&num=" + numberOfResult + "&ie=UTF-8";
    }

    /**
     * Sets up the results list first. If searchView is null it returns at that point, leaving
     * searchAdapter null, so no suggestion or item-click wiring is made.
     */
    public void initialization() {
        /*
        favorite init config
         */
        favoriteAdapter = new SearchFavoriteAdapter(activity, recyclerView, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(favoriteAdapter);
        }


        // init searchview

        if (searchView == null) {
            return;
        }
        // Keeps the typed text across opening and closing, which applyQuery relies on when it
        // writes the chosen query into the box before closing it.
        searchView.setShouldClearOnOpen(false);
        searchView.setShouldClearOnClose(false);
        searchView.setHint(R.string.search);
        searchView.setTextSize(16f);
        searchView.setDivider(false);
        searchView.setVoice(false);
        searchView.setAnimationDuration(300);
        searchView.setShadowColor(ContextCompat.getColor(activity, R.color.search_shadow_layout));
        searchView.setVersion(1001);
        searchView.setVersionMargins(2002);
        searchView.setTheme(3000);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                updateResultPage(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Empty text makes no request; every non-empty change starts a new fetch of at
                // most 6 suggestions.
                if (query.length() <= 0) {
                    return false;
                }
                // The callback runs on an OkHttp background thread, so the adapter update is
                // posted to the UI thread.
                fetchSuggestions(query, 6, suggestions -> {
                    if (searchAdapter == null || activity == null)
                        return;

                    activity.runOnUiThread(() -> {
                        searchAdapter.setDisplayFooter(false);
                        searchAdapter.setSuggestionsList(filterSearchItems(suggestions));
                    });

                });
                // This padding check reads the suggestions already shown, not the ones just
                // requested, because the fetch above completes later.
                if (searchAdapter != null && searchAdapter.getSuggestionsList() != null && searchAdapter.getSuggestionsList().size() > 1) {
                    searchView.setPaddingBottom(8);
                } else {
                    searchView.setPaddingBottom(0);
                }
                return false;
            }
        });


        searchView.setOnOpenCloseListener(new SearchView.OnOpenCloseListener() {
            @Override
            public void onOpen() {
                searchView.setPaddingBottom(0);
            }

            @Override
            public void onClose() {
                // clean out suggestions
                List<SearchItem> suggestions = new ArrayList<>();
                // Empties the suggestion list so the next open starts with no suggestions.
                if (searchAdapter != null)
                    searchAdapter.setSuggestionsList(suggestions);

            }
        });

        // Setup lists
        List<SearchItem> searchItems = new ArrayList<>();

        searchAdapter = new SearchAdapter(activity, searchItems);
        searchAdapter.addOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a suggestion runs the same 20-result search as submitting its text, then
                // shows that text as the query.
                new GoogleSearchTask(searchAdapter.getSuggestionsList().get(position).getText(), 20, new OnFindResultListener() {
                    @Override
                    public void onResults(List<SearchResult> results) {
                        favoriteAdapter.setDataSource(searchResults);
                        favoriteAdapter.notifyDataSetChanged();
                        showResults();
                    }
                }).execute();
                applyQuery(searchAdapter.getSuggestionsList().get(position).getText(), false);
            }
        });
        // Setup adapter
        searchView.setAdapter(searchAdapter);
    }


    /**
     * Does nothing before the first completed search.
     */
    public void release() {
        if (this.searchResults == null) {
            return;
        }
        for (SearchResult searchResult : this.searchResults) {
            searchResult.destroyWebview();
        }
    }

    /**
     * Null or empty queries are ignored. Otherwise the task's constructor shows the loading state
     * at once, and the query goes into the toolbar and search box while the page loads.
     */
    public void updateResultPage(String queryToSubmit) {
        if (queryToSubmit == null || queryToSubmit.isEmpty()) {
            return;
        }
        new GoogleSearchTask(queryToSubmit, 20, new OnFindResultListener() {
            @Override
            public void onResults(List<SearchResult> results) {
                // Shows the shared searchResults field, which onPostExecute has just filled, and
                // switches from the progress bar to the list.
                favoriteAdapter.setDataSource(searchResults);
                favoriteAdapter.notifyDataSetChanged();
                showResults();
            }
        }).execute();
        applyQuery(queryToSubmit, false);
    }

    /**
     * A method to fetch suggestions based on the query.
     *
     * @param query    is the query to fetch suggestions.
     * @param limit    says how many should be returned.
     * @param listener which will be called when results are ready.
     */
    private void fetchSuggestions(String query, final int limit, final OnFindSuggestionListener listener) {
        // enqueue returns at once; the response is handled on an OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.header("User-Agent", UserGlobalPreference.USER_AGENT_CONVERSATION);
        // The query is appended URL-encoded.
        builder.url("http://suggestqueries.google.com/complete/search?client=firefox&q=" + Uri.encode(query));
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged, so the listener is not called and the shown
                // suggestions stay as they were.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String results = response.body().string();
                parseSuggestions(results, limit, listener);
            }
        });
    }

    /**
     * Method to parse the results from the server.
     *
     * @param results response.
     * @param limit   of results.
     * @param listener to be called when done.
     */
    private void parseSuggestions(String results, int limit, final OnFindSuggestionListener listener) {
        // Expects a JSON array whose second element is the array of suggestion strings, e.g.
        // ["cat",["cats","cat food"]] with limit 6 gives two items. A shorter top-level array
        // still calls the listener with an empty list, while malformed JSON is logged and the
        // listener is not called.
        List<Parcelable> suggestions = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(results);
            if (jsonArray.length() > 1) {
                JSONArray texts = (JSONArray) jsonArray.get(1);
                // roof is the smaller of the suggestion count and limit, so 10 suggestions with
                // limit 6 gives 6.
                int roof;
                if (texts.length() <= limit) {
                    roof = texts.length();
                } else {
                    roof = limit;
                }
                for (int i = 0; i < roof; i++) {
                    String text = texts.get(i).toString();
                    SearchItem item = new SearchItem(text, "", "", "", "");
                    suggestions.add(item);
                }
            }
            if (listener != null) {
                listener.onResults(suggestions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showResults() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Each view is skipped when null; init is passed straight to searchView.close.
     */
    private void applyQuery(String query, boolean init){
        if(toolbar != null){
            toolbar.setTitle(query);
        }
        if(searchView != null) {
            searchView.setTextInput(query);
            searchView.close(init);
        }

        if(searchLayout != null){
            searchLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps only the elements that are SearchItem and drops other Parcelable types, in the
     * original order.
     */
    private List<SearchItem> filterSearchItems(List<Parcelable> oldList) {
        List<SearchItem> newList = new ArrayList<>();
        try {
            for (Parcelable searchItem : oldList) {
                if (searchItem instanceof SearchItem)
                    newList.add((SearchItem) searchItem);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return newList;
    }

    public interface OnFindSuggestionListener {
        void onResults(List<Parcelable> results);
    }

    /**
     * Must be constructed on the UI thread, because the constructor calls showLoading to switch
     * views. Each instance can be executed once, as AsyncTask allows.
     */
    public class GoogleSearchTask extends AsyncTask<Void, Void, Document> {

        private String url = "";
        private OnFindResultListener listener;

        public GoogleSearchTask(String searchQuery, int numberOfResult, OnFindResultListener listener) {
            // The count is turned into a string, so &num is always present here, e.g. &num=20.
            this.url = getGoogleSearchURLFromQuery(searchQuery, "" + numberOfResult);
            this.listener = listener;
            showLoading();

        }

        @Override
        protected Document doInBackground(Void... voids) {
            Document doc = null;
            try {
                // Blocking download using the shared 20000 ms timeout; any I/O failure leaves doc
                // null.
                doc = Jsoup.connect(url).userAgent(UserGlobalPreference.USER_AGENT_FIREFOX).timeout(NotificationWorker.JSOUP_TIMEOUT).get();
            } catch (IOException | UncheckedIOException ex) {
                ex.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document result) {
            // A failed download returns before touching the views, so the progress bar stays
            // visible and searchResults keeps its previous value.
            if (result == null) {
                return;
            }

            searchResults = new ArrayList<>();
            // Each result is taken from an anchor directly inside an h3 with class r.
            Elements divs = result.select("h3.r > a");
            for (Element d : divs) {
                String linkHref = d.attr("href");
                // Skips the first 7 characters of the href and stops at the next '&', e.g.
                // "/url?q=X&sa=U" gives "X". A link without that '&' is not a result.
                int end = linkHref.indexOf("&", 7);
                if (end < 0)
                    continue;
                String encodedURL = linkHref.substring(7, end);
                String linkText = d.text();
                try {
                    // The http/https test looks at the still-encoded text, while the stored URL is
                    // the decoded form.
                    String decodedURL = URLDecoder.decode(encodedURL, "UTF-8");
                    if (!encodedURL.startsWith("http:") && !encodedURL.startsWith("https:"))
                        continue;
                    searchResults.add(new SearchResult(activity, favoriteAdapter, linkText, decodedURL));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // The listener gets the same list that is now stored in searchResults.
            if (listener != null) {
                listener.onResults(searchResults);
            }
        }
    }

    /**
     * Callback interface for the google search task so it returns a list of search wrappers
     */
    public interface OnFindResultListener {

        void onResults(List<SearchResult> results);

    }

}
