/*
 * The final onboarding slide. It supplies fixed background and button colour resources, lets the
 * user move on with no condition of its own, and inflates a layout whose title shows the
 * intro_last string with the app name filled in.
 */
package io.friendly.fragment.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.friendly.R;
import io.friendly.ui.materialintroscreen.SlideFragment;

public class EndingIntroFragment extends SlideFragment {

    @Override
    public int backgroundColor() {
        return R.color.onboard4;
    }

    @Override
    public int buttonsColor() {
        return R.color.onboard4_dark;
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
        View view = inflater.inflate(R.layout.fragment_last_intro, container, false);
        TextView textView = view.findViewById(R.id.title_last);
        // The app name is the single argument to String.format, so intro_last must have exactly
        // the placeholder this call fills; with none, the text shows unchanged.
        textView.setText(String.format(getString(R.string.intro_last), getString(R.string.app_name)));

        return view;
    }

}
