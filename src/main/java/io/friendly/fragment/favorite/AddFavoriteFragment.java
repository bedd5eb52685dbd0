package io.friendly.fragment.favorite;

import androidx.fragment.app.Fragment;

/**
 * Suggestions and a search to add favorites.
 */
public class AddFavoriteFragment extends Fragment {

    public static AddFavoriteFragment newInstance() {
        return new AddFavoriteFragment();
    }
}
