/*
 * Walks the launch counter forward through dimensionInitialization and checks the launch windows
 * in which SessionBridge lets the pro-version and social-apps prompts show, then how a purchase
 * and the close calls turn prompts off. Both fields share one MainActivity that is built but never
 * started, and the bridge reads its state through that activity.
 */
package io.friendly.preference;

import static org.junit.Assert.*;

import com.android.billingclient.api.BillingClient;

import io.friendly.activity.MainActivity;
import io.friendly.helper.Util;
import io.friendly.util.PremiumManager;
import io.friendly.webview.jsbridge.SessionBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The assistant prompts, asked and closed by the page through SessionBridge. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    private final SessionBridge page = new SessionBridge(activity);

    @Test
    public void promptsShowOnlyInsideTheirLaunchWindows() {
        // Each pass counts as one launch. The pro prompt is expected on launches 3 to 20 and the
        // social prompt on 15 to 30, and marking onboarding done at launch 6 does not move either
        // window.
        for (int launch = 1; launch <= 31; launch++) {
            if (launch == 6) {
                Util.saveOnBoarding(activity, true);
            }
            UserGlobalPreference.dimensionInitialization(activity);
            assertEquals("launch " + launch, launch >= 3 && launch <= 20, page._canDisplayProVersion());
            assertEquals("launch " + launch, launch >= 15 && launch <= 30, page._canDisplaySocialApps());
        }
    }

    @Test
    public void premiumOrClosingHidesPrompts() {
        Util.saveOnBoarding(activity, true);
        for (int launch = 1; launch <= 10; launch++) {
            UserGlobalPreference.dimensionInitialization(activity);
        }
        assertTrue(page._canDisplayProVersion());
        // A purchase added through BillingClient hides the pro prompt only while it exists;
        // finally clears it so other tests start without premium.
        try {
            BillingClient.addPurchase(PremiumManager.SKUS.get(0));
            assertFalse(page._canDisplayProVersion());
        } finally {
            BillingClient.clearPurchases();
        }
        assertTrue(page._canDisplayProVersion());
        assertTrue(page._canDisplaySocialApps());

        page._closeDisplaySocialApps();
        assertFalse(page._canDisplaySocialApps());
        assertTrue(page._canDisplayProVersion());

        // Once social apps are marked displayed, closing the pro prompt leaves both off; the
        // clipboard share prompt has its own close call.
        Assistant.saveSocialAppsDisplayed(activity, true);
        page._closeDisplayProVersion();
        assertFalse(page._canDisplayProVersion());
        assertFalse(page._canDisplaySocialApps());

        assertTrue(page._canShareClipboardLink());
        page._closeShareLinkOnFacebook();
        assertFalse(page._canShareClipboardLink());
    }
}
