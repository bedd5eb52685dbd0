/*
 * The first onboarding slide. Its colours come from CustomBuild rather than fixed resources.
 * onCreateView links the terms and privacy texts to external pages, fills the title, terms and
 * button texts with the app name, and wires the start button. Tapping start records an
 * onboarding-start event and then calls finishActivity. Every view lookup except tos is
 * null-checked, so the layout may omit those views.
 */
package io.friendly.fragment.intro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.friendly.R;
import io.friendly.helper.CustomBuild;
import io.friendly.helper.Tracking;
import io.friendly.helper.Util;
import io.friendly.ui.materialintroscreen.SlideFragment;

public class LogoIntroFragment extends SlideFragment {

    @Override
    public int backgroundColor() {
        return CustomBuild.getFirstIntroColor();
    }

    @Override
    public int buttonsColor() {
        return CustomBuild.getFirstIntroButtonColor();
    }

    @Override
    public boolean canMoveFurther() {
        return true;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return getString(R.string.error_message);
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_intro, container, false);

        // This lookup is used without a null check, so fragment_first_intro must contain R.id.tos
        // or inflation ends in a NullPointerException.
        TextView termOfService = view.findViewById(R.id.tos);
        // getActivity is read when the click happens, not when the view is created, so the
        // listener uses whatever activity the fragment is attached to at tap time.
        termOfService.setOnClickListener(v -> Util.launchExternalURL("http://app-vendor.example/tos", getActivity()));

        TextView privacyPolicy = view.findViewById(R.id.pp);
        if (privacyPolicy != null) {
            privacyPolicy.setOnClickListener(v -> Util.launchExternalURL("http://app-vendor.example/privacy", getActivity()));
        }

        TextView title = view.findViewById(R.id.title_intro);
        if (title != null) {
            title.setText(String.format(getString(R.string.intro_welcome), getString(R.string.app_name)));
        }

        TextView tos = view.findViewById(R.id.tos_text);
        if (tos != null) {
            // The app name is passed as both format arguments. Surplus arguments are ignored by
            // String.format, but a tos_agree with more placeholders than two would throw.
            tos.setText(String.format(getString(R.string.tos_agree), getString(R.string.app_name), getString(R.string.app_name)));
        }

        Button start = view.findViewById(R.id.start);
        if (start != null) {
            start.setText(String.format(getString(R.string.intro_last), getString(R.string.app_name), getString(R.string.app_name)));
            // The tracking call comes before finishActivity, so the event is sent while getContext
            // still returns the attached context.
            start.setOnClickListener(v -> {
                Tracking.trackOnBoardingStarted(getContext());
                finishActivity();
            });
        }

        return view;
    }

}
