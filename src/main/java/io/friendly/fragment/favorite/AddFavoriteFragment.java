/*
 * Shows suggested sites, built from the first social suggestions followed by the entries of two
 * lazily created maps, plus a search view for other pages. Tapping a suggestion calls addFavorite,
 * which appends a favorite at the end of the current user's order. When no user is logged in, it
 * appends to the favorites that have no user. The search view is released when the fragment is
 * destroyed.
 */
package io.friendly.fragment.favorite;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.friendly.R;
import io.friendly.helper.Favorite;
import io.friendly.helper.Social;
import io.friendly.model.ui.Suggestion;
import io.friendly.realm.ReaderRealm;
import io.friendly.realm.model.user.RealmFacebookUser;
import io.friendly.realm.model.user.RealmFavorite;
import io.friendly.ui.GoogleFloatSearchView;
import io.realm.Realm;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Suggestions and a search to add favorites.
 */
public class AddFavoriteFragment extends Fragment {

    private GoogleFloatSearchView googleFloatSearchView;

    public static AddFavoriteFragment newInstance() {
        return new AddFavoriteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_favorite, container, false);
        // The suggestion maps are static fields built on first use and then reused by later
        // instances.
        if (Favorite.websiteSuggestionFb == null)
            Favorite.websiteSuggestionFb = Favorite.createMapFb(requireContext());
        if (Favorite.websiteSuggestionExt == null)
            Favorite.websiteSuggestionExt = Favorite.createMapExt(requireContext());

        // The list from getFirstSuggestions is appended to, so it must be modifiable. Map entries
        // follow it, each with the name as key and the address as value.
        List<Suggestion> suggestions = Social.getFirstSuggestions();
        for (Map<String, String> map : Arrays.asList(Favorite.websiteSuggestionFb, Favorite.websiteSuggestionExt)) {
            for (Map.Entry<String, String> entry : map.entrySet())
                suggestions.add(new Suggestion(entry.getKey(), entry.getValue(), Favorite.getFacebookDrawable(entry.getValue()), null));
        }
        RecyclerView suggestionList = view.findViewById(R.id.suggestion_list);
        suggestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        suggestionList.setAdapter(new SuggestionAdapter(suggestions));

        googleFloatSearchView = new GoogleFloatSearchView(requireActivity(),
                view.findViewById(R.id.search_view),
                view.findViewById(R.id.search_result_list),
                view.findViewById(R.id.search_progress),
                null,
                view.findViewById(R.id.suggestion_layout));
        googleFloatSearchView.initialization();
        return view;
    }

    @Override
    public void onDestroy() {
        // The search view is null if the fragment is destroyed without onCreateView having run.
        if (googleFloatSearchView != null)
            googleFloatSearchView.release();
        super.onDestroy();
    }

    /**
     * Stores the page as the current user's last favorite. With no user current, it is kept
     * without a user, after the earlier picks, until a user logs in.
     */
    public static void addFavorite(Context context, String title, String url) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmFacebookUser user = ReaderRealm.getCurrentRealmUser(realm);

            // Selects the list the new favorite joins, so its order is computed within that list
            // only.
            List<RealmFavorite> favorites = user == null ? ReaderRealm.getFavoritesWithoutUser(realm)
                    : ReaderRealm.getFavoritesFromUser(realm, user.getUserId());
            int maxOrder = Favorite.getMaxOrder(favorites);
            RealmFavorite favorite = new RealmFavorite();
            // Integer.MIN_VALUE from getMaxOrder is taken to mean there are no favorites yet, so
            // the first favorite gets 0. Otherwise it gets one past the highest order, for example
            // 4 after orders 0 to 3.
            favorite.setOrder(maxOrder == Integer.MIN_VALUE ? 0 : maxOrder + 1);
            favorite.setTitle(title);
            favorite.setUrl(url);
            favorite.setImageUrl(Favorite.getExternalIcon(title));

            realm.beginTransaction();
            // copyToRealm returns the managed copy, and that copy, not the unmanaged object, is
            // what the user's list holds.
            favorite = realm.copyToRealm(favorite);
            // With no user, the favorite stays unlinked. WebPageFragment's saveCurrentUser
            // attaches it to the user at the next login.
            if (user != null)
                user.getFavoriteList().add(favorite);
            realm.commitTransaction();
        } finally {
            // Closing in finally releases the instance even if the lookup or the transaction
            // throws.
            realm.close();
        }
        // Reached only when the block above completes, so a thrown exception skips the toast.
        Toast.makeText(context, context.getString(R.string.favorite_added, title), Toast.LENGTH_SHORT).show();
    }

    /**
     * Rows reuse the favorite row layout with the add button hidden, because tapping the whole row
     * adds the favorite.
     */
    private class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Suggestion> suggestions;

        SuggestionAdapter(List<Suggestion> suggestions) {
            this.suggestions = suggestions;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorite, parent, false);
            row.findViewById(R.id.favorite_add).setVisibility(View.GONE);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Views
            // are looked up on each bind rather than cached.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Suggestion suggestion = suggestions.get(position);
            ((TextView) holder.itemView.findViewById(R.id.favorite_title)).setText(suggestion.getName());
            ((TextView) holder.itemView.findViewById(R.id.favorite_url)).setText(suggestion.getUrl());
            ImageView icon = holder.itemView.findViewById(R.id.favorite_icon);
            icon.setImageResource(suggestion.getDrawable());
            // A suggestion without a color gets a transparent background. Otherwise the string is
            // parsed as a color, for example "#FF0000".
            icon.setBackgroundColor(suggestion.getColor() == null ? Color.TRANSPARENT : Color.parseColor(suggestion.getColor()));
            // Stores the favorite using the row's own context and the suggestion's name and
            // address.
            holder.itemView.setOnClickListener(v -> addFavorite(v.getContext(), suggestion.getName(), suggestion.getUrl()));
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }
}
