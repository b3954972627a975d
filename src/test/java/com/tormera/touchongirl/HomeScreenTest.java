/*
 * Checks the home screen's buttons by the address each one ends up viewing, with and without a
 * store app, and checks the text shown when the ad fails to load. click follows an implicit view
 * intent directly, or through MoreAppActivity when the button starts that screen instead.
 */
package com.tormera.touchongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeScreenTest extends AppTest {

    Activity_AfterSplash home = Robolectric.buildActivity(Activity_AfterSplash.class).setup().get();

    /** Clicks a home button; gives the address that the started screen views. */
    String click(int button) {
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // An implicit intent, such as a store or web link, has no component; its data string is
        // the address.
        if (next.getComponent() == null) return next.getDataString();
        assertEquals(MoreAppActivity.class.getName(), next.getComponent().getClassName());
        // Only created, since MoreAppActivity starts its view intent and finishes inside onCreate.
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, next).create().get();
        assertTrue(more.isFinishing());
        return shadowOf(more).getNextStartedActivity().getDataString();
    }

    /** No store app: only a browser answers. */
    void browserOnly() throws Exception {
        // From here on startActivity throws ActivityNotFoundException when no activity resolves an
        // intent, so market: links fail and the fallbacks run; otherwise Robolectric accepts any
        // intent.
        shadowOf(home.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity only matches filters that include CATEGORY_DEFAULT.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    @Test
    public void homeShowsAdFailure() {
        LinearLayout ad = home.findViewById(R.id.nativeAdLayout);
        // The ad SDK used in tests fails every load during setup, so the failure text is already
        // in place.
        assertEquals("Error while loading Native Ad", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void rateAndMoreAppsOpenStore() {
        assertEquals("market://details?id=com.tormera.touchongirl", click(R.id.li_rate));
        assertEquals("market://search?q=pub:Tormera", click(R.id.li_more));
    }

    @Test
    public void rateAndMoreAppsWithoutStoreOpenWebPages() throws Exception {
        browserOnly();
        assertEquals("http://play.google.com/store/apps/details?id=com.tormera.touchongirl", click(R.id.li_rate));
        assertEquals("http://play.google.com/store/search?q=pub:Tormera", click(R.id.li_more));
    }

    @Test
    public void privacyOpensPolicyPageOfServer() {
        assertEquals(serverUrl + "privacy_policy.html", click(R.id.li_privacy));
    }
}
