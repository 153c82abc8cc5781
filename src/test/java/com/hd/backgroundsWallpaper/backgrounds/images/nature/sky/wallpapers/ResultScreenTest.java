/*
 * Covers mankind, the result screen opened after a wallpaper is set from the gallery. The tests
 * check its texts and layout against the cached settings and its ad placements. They also check
 * how "nevada" decides on each resume whether the screen stays, and the order of review clicks:
 * store page or store app, then the settings link or wilkins. The continue and back buttons are
 * covered last. State is read from the "ibhanan" preferences and AdManager's static fields.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** mankind, the screen opened after setting or downloading a wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    private static mankind afterSettingAWallpaper() {
        WallpaperActivity gallery = App.start(WallpaperActivity.class);
        gallery.findViewById(R.id.serpent).performClick();
        return App.next(gallery, mankind.class);
    }

    private static String text(mankind screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * This registers a fake store activity in the "identity" package that resolves VIEW intents
     * for the given URI. MoreAppsTest uses it as well.
     */
    static void installStoreApp(String uri) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = App.pref("identity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
    }

    @Test
    public void showsSettingsTextsRatingAndAdsByItsRuleSets() {
        App.serveWith(r -> {
            r.slippers31 = App.rule("ashland", 0, 11);
            r.slippers32 = App.rule("ashland", 0, 11);
        });
        mankind screen = afterSettingAWallpaper();

        assertEquals(App.pref("abhinav"), text(screen, R.id.bennett));
        assertEquals(App.pref("willie"), text(screen, R.id.adequacy));
        assertEquals(App.pref("grape"), text(screen, R.id.ortho));
        assertEquals(App.pref("honest"), text(screen, R.id.carlsbad));
        assertEquals(App.pref("omja"), text(screen, R.id.actress));
        // omanand stays hidden in the default layout.
        assertEquals(View.GONE, screen.findViewById(R.id.omanand).getVisibility());
        assertEquals(1, App.shows(screen, "burst"));
        // The screen's own alternate rule replaces the gallery's, so the tag becomes "merit" and
        // that ad is ready.
        assertEquals(App.pref("merit"), AdManager.adTagAlt);
        assertTrue(AdManager.isAdReady(screen));
    }

    @Test
    public void rateOnlyLayoutAndPlainThanksFollowTheirRules() {
        App.serveWith(r -> {
            // Setting porsche to "bake" with gamecube at 0 selects the rate-only layout. In that
            // layout continue is hidden and the review button is centred instead of right-aligned.
            r.porsche = App.pref("bake");
            r.gamecube = 0;
        });
        mankind screen = afterSettingAWallpaper();
        assertEquals(App.pref("billboard"), text(screen, R.id.ortho));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.omanand).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adequacy).getVisibility());
        RelativeLayout.LayoutParams review = (RelativeLayout.LayoutParams) screen.findViewById(R.id.bennett).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, review.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, review.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        // The first rate-only screen counts 1 under "ladders".
        assertEquals(1, App.prefs().getLong("ladders", 0));

        // With "ladders" raised to 5, a new screen falls back to the default texts and buttons.
        App.prefs().edit().putLong("ladders", 5).commit();
        screen = App.start(mankind.class);
        assertEquals(App.pref("grape"), text(screen, R.id.ortho));
        assertEquals(View.GONE, screen.findViewById(R.id.omanand).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adequacy).getVisibility());
    }

    @Test
    public void nevadaDecidesOnResumeWhetherTheScreenStays() {
        App.start(WallpaperActivity.class);
        ActivityController<mankind> screen = App.launch(mankind.class, null);
        AdManager.currentPlacement = App.pref("burst");
        // With the current placement "burst", each of these "nevada" values keeps the screen open
        // on resume, and each is reset to "provincial".
        for (String stays : new String[]{"redhat", "provincial", "program"}) {
            App.prefs().edit().putString("nevada", App.pref(stays)).commit();
            screen.pause().resume();
            assertFalse(stays, screen.get().isFinishing());
            assertEquals(App.pref("provincial"), App.pref("nevada"));
        }
        // Under "merit", a resume with "program" finishes the screen.
        AdManager.currentPlacement = App.pref("merit");
        App.prefs().edit().putString("nevada", App.pref("program")).commit();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());

        screen = App.launch(mankind.class, null);
        // "lives" finishes a new screen on resume, and here AdManager.currentPlacement has been
        // left at "merit".
        App.prefs().edit().putString("nevada", App.pref("lives")).commit();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void reviewOpensTheStorePageThenTheMoreAppsScreen() {
        mankind screen = afterSettingAWallpaper();
        screen.findViewById(R.id.bennett).performClick();
        // The first review click opens the "skies" page for this package and counts 1 under
        // "concerts". The second click opens wilkins.
        assertEquals(Uri.parse(App.pref("skies") + screen.getPackageName()), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(1, App.prefs().getLong("concerts", 0));

        screen.findViewById(R.id.bennett).performClick();
        assertEquals(wilkins.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewPrefersTheStoreAppThenTheSettingsLink() {
        // Setting resize to "shaping" makes the second review click use the settings link.
        App.serveWith(r -> r.resize = App.pref("shaping"));
        installStoreApp(App.pref("faisal") + RuntimeEnvironment.getApplication().getPackageName());
        mankind screen = afterSettingAWallpaper();

        screen.findViewById(R.id.bennett).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(App.pref("identity"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(App.pref("faisal") + screen.getPackageName()), store.getData());

        screen.findViewById(R.id.bennett).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(App.pref("faults") + App.pref("chandrabhan")), link.getData());
        int flags = Integer.parseInt(App.pref("coil"));
        // Every flag bit from "coil" must be set on the link intent, though other bits may be set
        // as well.
        assertEquals(flags, link.getFlags() & flags);
        assertEquals(App.pref("airways"), App.pref("nevada"));
    }

    @Test
    public void continueShowsTheReadyAlternateAdOrCloses() {
        // The result screen's alternate ad has no countdown, so continue shows it at once.
        App.serveWith(r -> r.slippers32 = App.rule("ashland", 0, 11));
        mankind screen = afterSettingAWallpaper();
        screen.findViewById(R.id.adequacy).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(1, App.shows(screen, "merit"));
        assertEquals(App.pref("program"), App.pref("nevada"));

        // After the ads are destroyed, none is ready, so continue closes the screen.
        AdManager.destroyAds(screen);
        screen.findViewById(R.id.adequacy).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backCloses() {
        mankind screen = afterSettingAWallpaper();
        screen.findViewById(R.id.gray).performClick();
        assertTrue(screen.isFinishing());
    }
}
