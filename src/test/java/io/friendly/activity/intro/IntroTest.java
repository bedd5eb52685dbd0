/*
 * Exercises the two onboarding activities, the vertical three-page intro and the six-slide pager
 * intro, through every exit: the final button, skip, the start button and back. Each exit is
 * checked by assertEndsInMain, which needs the activity to be finishing and, after teardown, to
 * have started MainActivity. Slides are found by their text or as the resumed fragment, and colors
 * are compared as resolved ints. A small HoldingIntro with a slide that refuses to advance checks
 * that the pager stays put and shows the slide's message.
 */
package io.friendly.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import io.friendly.R;
import io.friendly.activity.MainActivity;
import io.friendly.fragment.intro.*;
import io.friendly.ui.materialintroscreen.MaterialIntroActivity;
import io.friendly.ui.materialintroscreen.SlideFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Both intros show their pages and every way out ends in the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void verticalIntroShowsThreePagesAndEndsInMain() {
        // After recreate the new instance must not have started anything, so rebuilding the
        // activity does not leave the intro.
        ActivityController<VerticalIntroActivity> controller = Robolectric.buildActivity(VerticalIntroActivity.class).setup().recreate();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        VerticalIntroActivity activity = controller.get();
        find(activity, "you accept the Friendlier").performClick();
        assertEquals("http://app.example/tos", shadowOf(activity).getNextStartedActivity().getDataString());
        String[] pages = {"Welcome to Friendlier", "All of Facebook in one light app", "Make it yours"};
        int[] colors = {R.color.onBoard_black, R.color.onBoard_3, R.color.onBoard_1};
        for (int i = 0; i < 3; i++) {
            // Each title's parent holds the page background; the first two pages advance with
            // "Next" and the third with the final button.
            View page = (View) find(activity, pages[i]).getParent();
            assertEquals(color(activity, colors[i]), ((ColorDrawable) page.getBackground()).getColor());
            find(activity, i < 2 ? "Next" : "START FRIENDLIER").performClick();
        }
        assertEndsInMain(controller);

        // A fresh controller covers the skip exit separately from the full walk-through.
        controller = Robolectric.buildActivity(VerticalIntroActivity.class).setup();
        find(controller.get(), "Skip").performClick();
        assertEndsInMain(controller);
    }

    @Test
    public void slideIntroShowsSixSlidesInOrderAndEndsInMain() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        Class<?>[] slides = {LogoIntroFragment.class, ScreenshotIntroFragment.class, FeedIntroFragment.class,
                NotificationIntroFragment.class, FavoriteIntroFragment.class, EndingIntroFragment.class};
        int[] backgrounds = {R.color.onboard1, R.color.onboard2, R.color.black_2, R.color.onboard3, R.color.black_2, R.color.onboard4};
        int[] buttons = {R.color.onboard1_dark, R.color.onboard2_dark, R.color.black_60, R.color.onboard3_dark, R.color.black_60, R.color.onboard4_dark};
        View next = activity.findViewById(R.id.intro_next);
        // For each slide the class, root background and next-button background are checked, then
        // idle lets the page change and color update land before the next round; the sixth click
        // ends the intro.
        for (int i = 0; i < slides.length; i++) {
            assertEquals(slides[i], currentSlide(activity).getClass());
            assertEquals(color(activity, backgrounds[i]), ((ColorDrawable) activity.findViewById(R.id.intro_root).getBackground()).getColor());
            assertEquals(color(activity, buttons[i]), ((ColorDrawable) next.getBackground()).getColor());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ViewPager) activity.findViewById(R.id.intro_pager)).setCurrentItem(2);
        assertEquals(1, ((ViewGroup) currentSlide(activity).requireView().findViewById(R.id.child_container)).getChildCount());
        assertEndsInMain(controller);
    }

    @Test
    public void firstSlideOpensTermsAndStartLeavesLikeBack() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        activity.findViewById(R.id.tos).performClick();
        assertEquals("http://app-vendor.example/tos", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.pp).performClick();
        assertEquals("http://app-vendor.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        // The rebuilt instance has no started activities of its own, so the link intents above
        // cannot satisfy the later main-screen check.
        controller.recreate();
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());

        controller.get().findViewById(R.id.start).performClick();
        assertTrue(ShadowLog.getLogsForTag("Tracking").stream().anyMatch(l -> l.msg.equals("OnBoarding Started")));
        assertEndsInMain(controller);

        controller = Robolectric.buildActivity(IntroActivity.class).setup();
        // Pressing back on a fresh intro must end in the main screen just as the start button
        // does.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertEndsInMain(controller);
    }

    @Test
    public void slideThatCannotMoveFurtherHoldsThePager() {
        HoldingIntro activity = Robolectric.buildActivity(HoldingIntro.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.intro_pager);
        activity.findViewById(R.id.intro_next).performClick();
        // The next click leaves the pager on page 0 and toasts the slide's message; reset clears
        // it so the second check proves a new toast after setCurrentItem(1) is pulled back to 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Choose first", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pager.setCurrentItem(1);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Choose first", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * An intro of two slides whose first slide blocks moving on.
     */
    public static class HoldingIntro extends MaterialIntroActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addSlide(new HoldingSlide());
            addSlide(new EndingIntroFragment());
        }
    }

    /**
     * Its canMoveFurther always returns false, and cantMoveFurtherErrorMessage supplies the toast
     * text.
     */
    public static class HoldingSlide extends SlideFragment {
        public int backgroundColor() { return R.color.black_2; }

        public int buttonsColor() { return R.color.black_60; }

        public boolean canMoveFurther() { return false; }

        public String cantMoveFurtherErrorMessage() { return "Choose first"; }
    }

    /**
     * The next started activity is read only after pause, stop and destroy, so an intent sent
     * during teardown also counts.
     */
    private static void assertEndsInMain(ActivityController<? extends Activity> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Takes the first resumed fragment as the shown slide; get() throws when none is resumed.
     */
    private static Fragment currentSlide(IntroActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
    }

    private static int color(Activity activity, int res) {
        return ContextCompat.getColor(activity, res);
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case; get(0)
     * throws when nothing matches, and the first match is cast to TextView.
     */
    private static TextView find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) views.get(0);
    }
}
