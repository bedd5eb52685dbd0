package io.friendly.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * One section of the settings, named by its key.
 */
public class MainPreferenceFragment extends PreferenceFragmentCompat {

    public static MainPreferenceFragment newInstance(String key) {
        MainPreferenceFragment fragment = new MainPreferenceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PREFERENCE_ROOT, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
