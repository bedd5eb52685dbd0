/*
 * Drives the favorites screens under Robolectric: a search in FavoriteIntroFragment against a
 * LocalSite whose pages map holds canned suggestion and result bodies, picks in the intro slide's
 * suggestion list before and after the main page's web client sees a logged-in user, the feed
 * settings slide that selects which pager the main screen uses, and the static Favorite helpers.
 * The tests share one Realm field that a test opens and tearDown closes. Stored favorites are
 * always read for user id "42" through ReaderRealm. Small helpers find views by type, bind adapter
 * rows by hand and poll the main looper until asynchronous work has landed.
 */
package io.friendly.fragment.favorite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchAdapter;

import io.friendly.LocalSite;
import io.friendly.R;
import io.friendly.activity.MainActivity;
import io.friendly.activity.intro.IntroActivity;
import io.friendly.fragment.MainPreferenceFragment;
import io.friendly.fragment.intro.FeedIntroFragment;
import io.friendly.fragment.intro.FavoriteIntroFragment;
import io.friendly.helper.Favorite;
import io.friendly.preference.UserPreference;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.webview.NestedWebView;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddFavoriteFragmentTest {
    /**
     * Opened by currentUser or partway through the intro test; favoriteHelperRules never opens it,
     * which is why tearDown checks for null.
     */
    private Realm realm;

    @After
    public void tearDown() throws Exception {
        if (realm != null) realm.close();
    }

    /**
     * Stores user "42" marked current so that a favorite added from search has an owner;
     * favorites() queries the same id.
     */
    private void currentUser() {
        realm = Realm.getDefaultInstance();
        RealmFacebookUser user = new RealmFacebookUser();
        user.setId("42");
        user.setCurrent(true);
        realm.executeTransaction(r -> r.copyToRealm(user));
    }

    /**
     * Hosts FavoriteIntroFragment in a plain activity and commits it synchronously, then drains
     * the main looper so posted view work has run before views are looked up in the returned decor
     * view.
     */
    private View start() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FavoriteIntroFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the first view of the given type, the start view included,
     * or null. A view that is not a ViewGroup ends the loop at once, because the instanceof check
     * comes before the child count is read.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds in all, idling the main looper
     * each round so callbacks posted from background work get delivered; fails with an assertion
     * if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Creates and binds a holder straight through the adapter instead of relying on the list's own
     * layout; the returned item view carries the click listeners the adapter set while binding.
     */
    private static View bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private List<RealmFavorite> favorites() {
        return ReaderRealm.getFavoritesFromUser(realm, "42");
    }

    @Test
    public void searchListsSuggestionsAndResultLinks() throws Exception {
        try (LocalSite site = new LocalSite()) {
            // Keys are path plus query. The suggestion body is a JSON array of the query followed
            // by its completions, so two suggestions are expected for "cat".
            site.pages.put("/complete/search?client=firefox&q=cat", "[\"cat\",[\"cat\",\"cats\"]]");
            // Three links: "#", a q target with the ftp scheme, and an https target with a
            // percent-encoded query. Only one result row is expected, and its stored URL is the
            // decoded https one, so the other two must be dropped and the q value unescaped.
            site.pages.put("/search?q=cat&num=20&ie=UTF-8", "<h3 class=r><a href=\"#\">Top</a></h3><h3 class=r><a href=\"/url?q=ftp://cats.org/&sa=U\">Ftp</a></h3>"
                    + "<h3 class=r><a href=\"/url?q=https://cats.org/a%3Fb%3D1&sa=U\">Cats</a></h3>");
            currentUser();
            View root = start();

            View searchView = root.findViewById(R.id.search_view);
            EditText input = find(searchView, EditText.class);
            input.setText("cat");
            SearchAdapter suggestions = (SearchAdapter) find(searchView, RecyclerView.class).getAdapter();
            // Typing starts the suggestion fetch in the background, so the list is polled instead
            // of read right away.
            await(() -> suggestions.getSuggestionsList().size() == 2);
            assertEquals("cats", suggestions.getSuggestionsList().get(1).getText());

            // Simulates the keyboard search key; once the result page is parsed the results list
            // shows and the suggestion layout is hidden.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView results = root.findViewById(R.id.search_result_list);
            await(() -> results.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, root.findViewById(R.id.suggestion_layout).getVisibility());
            assertEquals(1, results.getAdapter().getItemCount());
            // Clicking the add button on the only row saves the favorite for the current user,
            // with order 0 because it is the first one.
            bindRow(results, 0).findViewById(R.id.favorite_add).performClick();

            RealmFavorite favorite = favorites().get(0);
            assertEquals("Cats", favorite.getTitle());
            assertEquals("https://cats.org/a?b=1", favorite.getUrl());
            assertEquals(0, favorite.getOrder());
        }
    }

    /**
     * Binds each row in turn and clicks the first whose favorite_title text equals title; the
     * error names a title that is not in the list.
     */
    private static void pick(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bindRow(list, i);
            if (title.equals(((TextView) row.findViewById(R.id.favorite_title)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no suggestion " + title);
    }

    /**
     * Builds and starts MainActivity, then drains the looper so its pager and bottom bar exist
     * before they are read.
     */
    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void picksOnTheIntroBeforeLoginShowInTheFavoritesPagerChosenInTheFeedSettings() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager slides = intro.findViewById(R.id.intro_pager);
        // Idling after moving to slide 4 lets the pager create the slide that holds
        // suggestion_list.
        slides.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = intro.findViewById(R.id.suggestion_list);
        pick(list, "Groups");
        pick(list, "Twitter");
        // Only the latest toast is checked: the picked title followed by a fixed phrase.
        assertEquals("Twitter added to favorites", ShadowToast.getTextOfLatestToast());

        // The first two picks happen before any login. Setting the c_user cookie and firing
        // onPageFinished on the main page's web view makes the app see user "42", and the third
        // pick follows. All three picks must end up under that id, in pick order.
        NestedWebView page = find(main().getWindow().getDecorView(), NestedWebView.class);
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=42");
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://m.facebook.com/");
        pick(list, "Instagram");
        // The realm field is opened only now so that favorites() can read and tearDown can close
        // it.
        realm = Realm.getDefaultInstance();
        List<RealmFavorite> favorites = favorites();
        assertEquals(3, favorites.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(new String[]{"Groups", "Twitter", "Instagram"}[i], favorites.get(i).getTitle());
            assertEquals(i, favorites.get(i).getOrder());
        }
        assertEquals(Favorite.FACEBOOK_FAVORITE_GROUPS_URL, favorites.get(0).getUrl());

        // Slide 2 hosts FeedIntroFragment, whose first child fragment is the
        // MainPreferenceFragment holding the pager preference.
        slides.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        MainPreferenceFragment feed = null;
        for (Fragment slide : intro.getSupportFragmentManager().getFragments()) {
            if (slide instanceof FeedIntroFragment) feed = (MainPreferenceFragment) slide.getChildFragmentManager().getFragments().get(0);
        }
        Preference pages = feed.findPreference(UserPreference.PAGER);
        assertEquals("Facebook menu", pages.getSummary());
        // The click opens a list dialog; item 1 selects the favorites pager, and the summary
        // updates to match.
        pages.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("Favorites", pages.getSummary());

        // A fresh MainActivity reads the new pager setting: the feed tab comes first, then the
        // favorites in stored order.
        ViewGroup bar = main().findViewById(R.id.bottom_bar);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) labels.add(((TextView) bar.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("News feed", "Groups", "Twitter", "Instagram"), labels);
    }

    @Test
    public void favoriteHelperRules() {
        // Icons are chosen by URL: the friends URL and an instagram URL get their own drawables,
        // and an unknown site gets the star.
        assertArrayEquals(new int[]{R.drawable.ic_person_add_white_24dp, R.drawable.instagram_icon, R.drawable.ic_star_white_36dp},
                Favorite.getFavoriteIconsRes(new String[]{Favorite.FACEBOOK_FAVORITE_FRIENDS_URL, "https://www.instagram.com/x", "https://cats.org/"}));
        // The friends badge selector still matches with extra query text, and the groups URL has
        // no badge.
        assertEquals("#requests_jewel span[data-sigil=count]", Favorite.getFavoriteBadgeSelector(Favorite.FACEBOOK_FAVORITE_FRIENDS_URL + "?a=1"));
        assertEquals("", Favorite.getFavoriteBadgeSelector(Favorite.FACEBOOK_FAVORITE_GROUPS_URL));
        assertEquals(Favorite.CUSTOM_ICON_TOKEN, Favorite.getExternalIcon("My Google page"));
        assertEquals("", Favorite.getExternalIcon("Googlemail"));
        // An empty list has no maximum, so the sentinel Integer.MIN_VALUE comes back instead of 0
        // or -1.
        assertEquals(Integer.MIN_VALUE, Favorite.getMaxOrder(new ArrayList<>()));
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        // With the custom token the drawable is chosen from the URL; the shadow records which
        // resource id the drawable was created from.
        Favorite.updateFavoriteIcon(icon.getContext(), icon, Favorite.CUSTOM_ICON_TOKEN, Favorite.GMAIL_FAVORITE_URL);
        assertEquals(R.drawable.gmail_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
