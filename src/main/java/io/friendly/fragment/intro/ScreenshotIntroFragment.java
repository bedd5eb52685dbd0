/*
 * The second onboarding slide. The background is a fixed resource and the button colour comes from
 * CustomBuild. onCreateView inflates fragment_second_intro and, when the layout has a title view,
 * sets it to intro_welcome with the app name substituted. Moving on is never blocked by this
 * slide.
 */
package io.friendly.fragment.intro;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.friendly.R;
import io.friendly.helper.CustomBuild;
import io.friendly.ui.materialintroscreen.SlideFragment;

public class ScreenshotIntroFragment extends SlideFragment {

    @Override
    public int backgroundColor() {
        return R.color.onboard2;
    }

    @Override
    public int buttonsColor() {
        return CustomBuild.getScreenShotIntroButtonColor();
    }

    @Override
    public boolean canMoveFurther() {
        return true;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return getString(R.string.error_message);
    }

    @SuppressLint("StringFormatInvalid")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_intro, container, false);
        // The null check lets the layout leave out title_intro; in that case the slide simply
        // shows no formatted title.
        TextView title = view.findViewById(R.id.title_intro);
        if (title != null) {
            title.setText(String.format(getString(R.string.intro_welcome), getString(R.string.app_name)));
        }

        return view;
    }

}
