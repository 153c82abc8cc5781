/*
 * Checks the wilkins screen after the gallery has synced a record with a rule on slippers41. Its
 * three texts come from preferences, and opening it records one show under the "websphere"
 * placement. Its buttons open a link and a store page, its menu shares the app link, and predict
 * closes it. A second test shows that the screen still fills its text without a cached record, but
 * then records no show.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** wilkins, the more-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Test
    public void showsEntriesOpensTheirStorePagesSharesAndCloses() {
        App.serveWith(r -> r.slippers41 = App.rule("ashland", 0, 11));
        App.start(WallpaperActivity.class);
        // The store URI is pref "faisal" plus "haaroon"; the smoked click must send that same URI
        // to the package in pref "identity".
        ResultScreenTest.installStoreApp(App.pref("faisal") + App.pref("haaroon"));
        wilkins screen = App.start(wilkins.class);

        assertEquals(App.pref("scrub"), ((TextView) screen.findViewById(R.id.muhammad)).getText().toString());
        assertEquals(App.pref("rack"), ((TextView) screen.findViewById(R.id.saddam)).getText().toString());
        assertEquals(App.pref("rijul"), ((TextView) screen.findViewById(R.id.celebs)).getText().toString());
        assertEquals(1, App.shows(screen, "websphere"));
        assertEquals(App.pref("program"), App.pref("nevada"));

        screen.findViewById(R.id.harendra).performClick();
        assertEquals(Uri.parse(App.pref("skies") + App.pref("biochem")), shadowOf(screen).getNextStartedActivity().getData());
        screen.findViewById(R.id.smoked).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(App.pref("identity"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(App.pref("faisal") + App.pref("haaroon")), store.getData());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(App.pref("satyavan"), share.getType());
        // The shared text is pref "skies" followed by this app's package name, the same prefix the
        // harendra link uses.
        assertEquals(App.pref("skies") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.predict).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensWithoutACachedRecord() {
        App.start(WallpaperActivity.class);
        // Removing "sermon" drops the cached record that App.cached decodes; the screen still sets
        // muhammad but records no show.
        App.prefs().edit().remove("sermon").commit();
        wilkins screen = App.start(wilkins.class);
        assertEquals(App.pref("scrub"), ((TextView) screen.findViewById(R.id.muhammad)).getText().toString());
        assertEquals(0, App.shows(screen, "websphere"));
    }
}
