/*
 * Exercises deceased, the countdown screen shown before an ad. A host starts it for a result under
 * the request code stored in "hugh". The countdown shows the "comfort" text, stays open until its
 * full time has passed, then finishes with RESULT_OK. The helper hands that result back to the
 * host, and the test checks that the ad then shows by reading "nevada" and the current placement.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** deceased, the countdown shown before an ad, and the hosts that show the ad on its result. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    /** Runs the countdown that host started for result and hands its result back, as the system does. */
    private static void countDown(Activity host, long millis) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(deceased.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(App.pref("hugh")), request.requestCode);
        // The time is taken before the launch, so the deadline is measured from when the countdown
        // started.
        long started = SystemClock.uptimeMillis();
        deceased countdown = App.launch(deceased.class, request.intent).get();
        ViewGroup content = countdown.findViewById(android.R.id.content);
        // The message is the first child of the first view under the content frame.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(App.pref("comfort"), message.getText().toString());

        // This idles up to one millisecond before the deadline. For example, with 2000 ms it runs
        // until started + 1999, so the countdown must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + millis - 1 - SystemClock.uptimeMillis()));
        assertFalse(countdown.isFinishing());
        // A further full period goes well past the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        // Robolectric does not pass results back on its own, so this call drives the host's result
        // handling.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(countdown).getResultIntent());
    }

    @Test
    public void countdownShowsTheMessageThenReturnsOkAndTheAlternateAdShows() {
        // The 2000 ms countdown sits in the rule set read by the result screen.
        App.serveWith(r -> r.slippers32 = App.rule("ashland", 2000, 11));
        WallpaperActivity gallery = App.start(WallpaperActivity.class);
        gallery.findViewById(R.id.serpent).performClick();
        mankind screen = App.next(gallery, mankind.class);
        // The continue button on the result screen starts the countdown.
        screen.findViewById(R.id.adequacy).performClick();

        countDown(screen, 2000);
        assertEquals(App.pref("program"), App.pref("nevada"));
        assertEquals(App.pref("merit"), AdManager.currentPlacement);
    }

    @Test
    public void primaryAdWithACountdownShowsOnItsResult() {
        // A 3000 ms countdown on the first ad, which is shown on the gallery itself.
        App.serveWith(r -> r.slippers21 = App.rule("ashland", 3000, 11));
        WallpaperActivity gallery = App.start(WallpaperActivity.class);
        // Before the countdown returns, "nevada" holds "redhat" and the show is already counted
        // under "olympia".
        assertEquals(App.pref("redhat"), App.pref("nevada"));
        assertEquals(1, App.shows(gallery, "olympia"));

        countDown(gallery, 3000);
        assertEquals(App.pref("program"), App.pref("nevada"));
    }
}
