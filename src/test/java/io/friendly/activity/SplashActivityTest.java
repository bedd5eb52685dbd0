/*
 * Runs the splash screen twice against the same stored state and follows the intent it starts each
 * time: the intro on the first start, the main screen on the second. Each screen reached is built
 * from that intent and printed as its visible texts, and under native graphics mode it is also
 * rendered to a PNG. Launch counters and the tracking log are checked only after both starts, so
 * the two launches must happen in this order within one test.
 */
package io.friendly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import io.friendly.activity.intro.IntroActivity;
import io.friendly.helper.Util;
import io.friendly.preference.UserGlobalPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The launch, and the README's start command: the launcher on a fresh install, then on a second
 * start.
 * Each screen reached prints its visible texts; with -Drobolectric.graphicsMode=NATIVE (where
 * Robolectric has native graphics: x86_64 Linux, macOS, Windows) it is also drawn to
 * target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivityTest {

    @Test
    public void firstStartOpensTheIntroAndLaterStartsTheMainScreen() throws Exception {
        // The first start must also set the onboarding flag.
        Intent next = launch("1-first-start");
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Util.getOnBoarding(RuntimeEnvironment.getApplication()));
        show(IntroActivity.class, next, "1-intro");

        next = launch("2-second-start");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(MainActivity.class, next, "2-main");

        // Both starts count as launches, only the second counts toward the second-launch counter,
        // and the tracking message is logged on each.
        assertEquals(2, UserGlobalPreference.getLaunchCount(RuntimeEnvironment.getApplication()));
        assertEquals(1, UserGlobalPreference.getSecondLaunchCount(RuntimeEnvironment.getApplication()));
        assertEquals(2, ShadowLog.getLogsForTag("Tracking").stream().filter(l -> l.msg.equals("Login US User")).count());
    }

    /**
     * The splash is not idled, so the intent it started during setup is read straight away.
     */
    private Intent launch(String name) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash, name);
        return shadowOf(splash).getNextStartedActivity();
    }

    private void show(Class<? extends Activity> screen, Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity, name);
    }

    private static void print(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        // Without the NATIVE graphics property only the texts are printed and nothing is drawn.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        // 720 by 1280 pixels matches the configured 360dp by 640dp screen at xhdpi, which is twice
        // the density.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is relative to the working directory, and mkdirs' result is ignored because
        // an existing folder also returns false.
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view skips its whole subtree; children are visited depth first, so
        // texts come out in view-tree order and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
