/*
 * Shows the intro as six slides in the order they are added: logo, screenshot, feed,
 * notifications, favorites and ending. When the intro finishes, its destruction opens the main
 * activity.
 */
package io.friendly.activity.intro;

import android.os.Bundle;

import io.friendly.fragment.intro.EndingIntroFragment;
import io.friendly.fragment.intro.FavoriteIntroFragment;
import io.friendly.fragment.intro.FeedIntroFragment;
import io.friendly.fragment.intro.LogoIntroFragment;
import io.friendly.fragment.intro.NotificationIntroFragment;
import io.friendly.fragment.intro.ScreenshotIntroFragment;
import io.friendly.helper.Util;
import io.friendly.ui.materialintroscreen.MaterialIntroActivity;

/**
 * Sliding intro of the six slides.
 */
public class IntroActivity extends MaterialIntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(new LogoIntroFragment());
        addSlide(new ScreenshotIntroFragment());
        addSlide(new FeedIntroFragment());
        addSlide(new NotificationIntroFragment());
        addSlide(new FavoriteIntroFragment());
        addSlide(new EndingIntroFragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finish, the first slide's Start button and back all end the intro in the main activity.
        if (isFinishing()) {
            // The isFinishing check keeps a destroy caused by a configuration change, such as a
            // rotation, from launching the main activity.
            Util.launchMainActivity(this);
        }
    }
}
