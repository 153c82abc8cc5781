/*
 * Checks AdManager through WallpaperActivity under Robolectric. Each ad test serves a newer remote
 * record that puts one ad type on the first or alternate slot, then starts the gallery again so it
 * syncs that record, and checks readiness, shows and the daily counts kept under placement keys
 * read from the "ibhanan" preferences.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** Starts the gallery with the given type's rules for its alternate ad (slippers22) or its first ad (slippers21). */
    private static WallpaperActivity galleryWith(String typeKey, boolean alternate) {
        // serveWith first starts the gallery to decode the settings, then serves the cached record
        // with this change and a higher capped value. Each rule call gives countdown 0, slot limit
        // 11 and a fresh ad key.
        App.serveWith(r -> {
            if (alternate) r.slippers22 = App.rule(typeKey, 0, 11);
            else r.slippers21 = App.rule(typeKey, 0, 11);
        });
        return App.start(WallpaperActivity.class);
    }

    @Test
    public void alternateAdWaitsForShowAdWhichCountsTheDayShow() {
        WallpaperActivity gallery = galleryWith("ashland", true);
        assertTrue(AdManager.isAdReady(gallery));
        assertEquals(App.pref("striving"), AdManager.adTagAlt);
        // Loading the ad records no show; the count rises once showAd runs.
        assertEquals(0, App.shows(gallery, "striving"));

        AdManager.showAd(gallery, 0, App.pref("striving"));
        assertEquals(1, App.shows(gallery, "striving"));
        // One showAd counts once under its placement and once under the "croix" key.
        assertEquals(1, App.shows(gallery, "croix"));
        assertEquals(App.pref("program"), App.pref("nevada"));
    }

    @Test
    public void audienceNetworkAlternateAdLoadsShowsAndIsDestroyed() {
        WallpaperActivity gallery = galleryWith("locally", true);
        assertTrue(AdManager.isAdReady(gallery));
        AdManager.showAd(gallery, 0, App.pref("striving"));
        assertEquals(App.pref("program"), App.pref("nevada"));

        AdManager.destroyAds(gallery);
        // destroyAds drops the loaded ad, so readiness turns false.
        assertFalse(AdManager.isAdReady(gallery));
    }

    @Test
    public void unityAdsCountACompletedViewUnderTheirOwnPlacement() {
        WallpaperActivity gallery = galleryWith("cecil", false);
        // The start idles the main looper, so the UnityAds ready callback arrives and the first ad
        // is shown and completed at once, counting one.
        assertEquals(1, AdManager.getDailyClickCount(gallery, App.pref("olympia")));
        // The service reports the placement ready again after the show; the first ad is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, AdManager.getDailyClickCount(gallery, App.pref("olympia")));

        // A second served record with a fresh ad key moves the same type to the alternate slot, so
        // "croix" ends up holding both completed views.
        gallery = galleryWith("cecil", true);
        assertTrue(AdManager.isAdReady(gallery));
        AdManager.showAd(gallery, 0, App.pref("striving"));
        assertEquals(1, AdManager.getDailyClickCount(gallery, App.pref("striving")));
        assertEquals(1, AdManager.getDailyClickCount(gallery, App.pref("olympia")));
        assertEquals(2, AdManager.getDailyClickCount(gallery, App.pref("croix")));
    }

    @Test
    public void displayPolicySpacesCallsAndAppliesTheNiralCap() {
        WallpaperActivity gallery = App.start(WallpaperActivity.class);
        App.prefs().edit().putLong("niralp", 5).putLong("niralq", 5).commit();
        List<Boolean> answers = new ArrayList<>();
        // Stored niralp 5 is under cap 11, so calls 1 and 2 are refused and then every third call
        // shows, matching minimum 2 and interval 3.
        for (int n = 0; n < 6; n++) answers.add(AdManager.shouldShowInterstitial(gallery, "p", 2L, 3L, 11L));
        assertEquals(Arrays.asList(false, false, true, false, false, true), answers);

        // Stored niralq 5 reaches cap 5, so display is refused, while cap 6 lets it through.
        assertFalse(AdManager.shouldShowInterstitial(gallery, "q", 0L, 1L, 5L));
        assertTrue(AdManager.shouldShowInterstitial(gallery, "q", 0L, 1L, 6L));
    }
}
