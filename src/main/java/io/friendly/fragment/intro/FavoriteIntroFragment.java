/*
 * An onboarding slide that embeds the favourites picker. onCreateView inflates the slide layout
 * and adds a new AddFavoriteFragment into its child_container through the child fragment manager,
 * so the picker is owned by this slide rather than by the activity. Colours are fixed resources,
 * and canMoveFurther returns true, so the error message is text the slide supplies but does not
 * trigger itself.
 */
package io.friendly.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.friendly.R;
import io.friendly.fragment.favorite.AddFavoriteFragment;
import io.friendly.ui.materialintroscreen.SlideFragment;

public class FavoriteIntroFragment extends SlideFragment {

    @Override
    public int backgroundColor() {
        return R.color.black_2;
    }

    @Override
    public int buttonsColor() {
        return R.color.black_60;
    }

    @Override
    public boolean canMoveFurther() {
        return true;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return getString(R.string.error_message);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_intro, container, false);
        AddFavoriteFragment addFavoriteFragment = AddFavoriteFragment.newInstance();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The add transaction is committed before the view is returned. A plain commit runs
        // asynchronously, so child_container is already part of this fragment's view when the
        // picker is attached. Removing the id from fragment_favorite_intro would make the
        // transaction fail.
        fragmentTransaction
                .add(R.id.child_container, addFavoriteFragment)
                .commit();

        return view;
    }
}
