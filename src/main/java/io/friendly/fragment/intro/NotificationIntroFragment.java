/*
 * An onboarding slide that hosts the notification preference screen. onCreateView inflates
 * fragment_notification_intro and adds a MainPreferenceFragment created with the key
 * "notificationPreference" into child_container via the child fragment manager, so the embedded
 * screen belongs to this slide. Background and button colours are fixed onboard3 resources, and
 * canMoveFurther is unconditionally true.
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

public class NotificationIntroFragment extends SlideFragment {

    @Override
    public int backgroundColor() {
        return R.color.onboard3;
    }

    @Override
    public int buttonsColor() {
        return R.color.onboard3_dark;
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
        View view = inflater.inflate(R.layout.fragment_notification_intro, container, false);

        // Apart from the layout and colours, this key is the only difference from
        // FeedIntroFragment, which embeds the same class with "feedPreference".
        MainPreferenceFragment mainPreferenceFragment = MainPreferenceFragment.newInstance("notificationPreference");
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .add(R.id.child_container, mainPreferenceFragment)
                .commit();

        return view;
    }
}
