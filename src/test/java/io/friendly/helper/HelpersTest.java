/*
 * Checks small helpers and models on their own: URL level detection and host parsing, bitmap
 * gradients and tinting, font lookup, the two paging flags of CustomViewPager, and link building
 * in the notification and message models. Every test uses the application context, and the class
 * runs in Robolectric's legacy graphics mode, where pixel values are compared directly.
 */
package io.friendly.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import io.friendly.R;
import io.friendly.finestwebview.helpers.BitmapHelper;
import io.friendly.finestwebview.helpers.ColorHelper;
import io.friendly.finestwebview.helpers.TypefaceHelper;
import io.friendly.finestwebview.helpers.UrlParser;
import io.friendly.model.nativead.Beacon;
import io.friendly.model.notification.MessageFacebook;
import io.friendly.model.notification.NotificationFacebook;
import io.friendly.ui.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Helpers and models. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HelpersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void levelAndHostOfUrls() {
        String m = "https://m.facebook.com/";
        // Each case is a URL and then its expected level. Null and empty fall to OTHER, the
        // mobile. host also gives CONVERSATION, and home.php needs an sk value to count as ROOT.
        String[][] cases = {{null, Level.OTHER}, {"", Level.OTHER}, {m + "messages/", Level.MESSAGE},
                {"https://mobile.facebook.com/messages/read/?fbid=1", Level.CONVERSATION},
                {m + "sharer-dialog.php?u=x", Level.SHARER_MORE}, {"about:bookmarks", Level.BOOKMARK},
                {m + "home.php?sk=h_nor&x=1", Level.ROOT}, {m + "home.php?sk=h_chr", Level.ROOT},
                {m + "notifications/", Level.NOTIFICATION}, {m + "home.php", Level.OTHER}};
        for (String[] c : cases) {
            // The URL is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], Level.determineLevel(c[0]));
        }
        // The list holds an empty string, yet isAnyOf("") is false, so empty and null never count
        // as matches and isNotAnyOf(null) is true.
        String[] values = {"", Level.ROOT, Level.MESSAGE};
        assertTrue(Level.isAnyOf(Level.ROOT, values));
        assertFalse(Level.isAnyOf("", values));
        assertFalse(Level.isAnyOf(null, values));
        assertTrue(Level.isNotAnyOf(null, values));
        assertFalse(Level.isNotAnyOf(Level.MESSAGE, values));
        assertEquals("m.facebook.com", UrlParser.getHost("https://m.facebook.com/a?b=c"));
        // A string that does not parse as a URL comes back unchanged.
        assertEquals("no url", UrlParser.getHost("no url"));
    }

    @Test
    public void bitmapsAreColoured() {
        int colour = Color.argb(255, 10, 20, 30);
        // Two pixels wide and 100 tall: the top row carries the full colour, and at row 50 alpha
        // is 63 while the colour channels stay the same.
        Bitmap gradient = BitmapHelper.getGradientBitmap(2, 100, colour);
        assertEquals(colour, gradient.getPixel(1, 0));
        assertEquals(Color.argb(63, 10, 20, 30), gradient.getPixel(0, 50));

        Bitmap source = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        source.setPixels(new int[]{0x00ffffff, Color.BLACK, Color.argb(128, 0, 0, 0)}, 0, 3, 0, 0, 3, 1);
        // Tinting keeps each pixel's alpha and swaps its colour. The transparent pixel is left
        // untouched, opaque black becomes the tint at 0xfe, and half alpha gives 0x7f. With a tint
        // whose alpha is 0x80, the half-alpha pixel drops to 0x40, so the tint's alpha multiplies
        // in.
        Bitmap coloured = BitmapHelper.getColoredBitmap(source, 0xff336699);
        assertEquals(0x00ffffff, coloured.getPixel(0, 0));
        assertEquals(0xfe336699, coloured.getPixel(1, 0));
        assertEquals(0x7f336699, coloured.getPixel(2, 0));
        assertEquals(0x40336699, BitmapHelper.getColoredBitmap(source, 0x80336699).getPixel(2, 0));

        // The resource overload tints the same way: a corner stays transparent, and a pixel inside
        // the star takes the red tint.
        Bitmap icon = BitmapHelper.getColoredBitmap(ctx, R.drawable.ic_star_white_36dp, Color.RED);
        assertEquals(0, icon.getPixel(0, 0));
        assertEquals(0xfeff0000, icon.getPixel(36, 36));
        // disableColor keeps the colour channels and sets alpha to 0x33.
        assertEquals(0x33010203, ColorHelper.disableColor(0xff010203));
    }

    @Test
    public void missingFontIsNullAndLookedUpAgain() {
        // The wrapper counts getAssets calls. Two lookups of a missing font both return null and
        // both reach the assets, so a failed load is not cached.
        int[] lookups = {0};
        Context counting = new ContextWrapper(ctx) {
            @Override
            public AssetManager getAssets() {
                lookups[0]++;
                return super.getAssets();
            }
        };
        assertNull(TypefaceHelper.get(counting, "missing.ttf"));
        assertNull(TypefaceHelper.get(counting, "missing.ttf"));
        assertEquals(2, lookups[0]);
    }

    @Test
    public void pagingNeedsBothFlags() {
        // A sideways drag is intercepted only when the preference flag and the runtime flag are
        // both true; a touch is still taken when only the preference flag is off.
        assertEquals("true true", paging(true, true));
        assertEquals("false true", paging(false, true));
        assertEquals("false false", paging(true, false));
    }

    /** Whether a sideways drag is intercepted, then whether a touch is taken. */
    private String paging(boolean byPreference, boolean enabled) {
        CustomViewPager pager = new CustomViewPager(ctx);
        // Three plain pages give the pager room to scroll; instantiateItem adds each view to the
        // container so isViewFromObject can match it.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(ctx);
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Putting the pager in a started activity and idling gives it a layout, which drag
        // detection needs.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setPagingEnabledByPreference(byPreference);
        pager.setPagingEnabled(enabled);
        // The drag is a 100 px move to the left from x 200; the touch check then uses a separate
        // down event.
        long now = SystemClock.uptimeMillis();
        pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 150, 0));
        boolean drag = pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 150, 0));
        return drag + " " + pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 150, 0));
    }

    @Test
    public void modelRules() {
        // Beacon lowercases its type and turns null into an empty string.
        assertEquals("impression", new Beacon("IMPRESSION", "u").getType());
        assertEquals("", new Beacon(null, "u").getType());

        NotificationFacebook notification = new NotificationFacebook();
        // A relative notification link gets the mobile host prefixed, while an absolute link is
        // kept as given.
        notification.setLink("/notifications.php?id=1");
        assertEquals("https://mobile.facebook.com/notifications.php?id=1", notification.getLink());
        notification.setLink("https://www.facebook.com/x");
        assertEquals("https://www.facebook.com/x", notification.getLink());

        MessageFacebook message = new MessageFacebook();
        // The message link is built from the user id, and a message with no image gives an empty
        // URL.
        message.setUserId("7");
        assertEquals("https://mobile.facebook.com/messages/read/?fbid=7", message.getLink(ctx));
        assertEquals("", message.getImageUrl());
    }
}
