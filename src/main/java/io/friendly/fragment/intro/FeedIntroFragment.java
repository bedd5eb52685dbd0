/*
 * An onboarding slide that hosts a preference screen. onCreateView inflates fragment_feed_intro
 * and places a MainPreferenceFragment built with the key "feedPreference" into child_container
 * through the child fragment manager. The preference screen therefore follows this slide's
 * lifecycle. Colours are fixed resources, and canMoveFurther returns true, so the slide never
 * holds the user back by itself.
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
import io.friendly.fragment.MainPreferenceFragment;
import io.friendly.ui.materialintroscreen.SlideFragment;

public class FeedIntroFragment extends SlideFragment {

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
        View view = inflater.inflate(R.layout.fragment_feed_intro, container, false);

        // This key is the only thing that sets this slide apart from NotificationIntroFragment,
        // which embeds the same class with "notificationPreference". Changing it changes what the
        // embedded screen receives from newInstance.
        MainPreferenceFragment mainPreferenceFragment = MainPreferenceFragment.newInstance("feedPreference");
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .add(R.id.child_container, mainPreferenceFragment)
                .commit();

        return view;
    }
}
