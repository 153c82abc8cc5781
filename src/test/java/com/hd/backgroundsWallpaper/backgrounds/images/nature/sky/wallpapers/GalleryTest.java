/*
 * Drives WallpaperActivity, the gallery screen, through its main paths. These are decoding
 * settings on start, syncing the remote record, falling back to the cache when offline, setting a
 * wallpaper, downloading with a storage permission request, sharing through the FileProvider,
 * scroll-driven ad checks and reloading the alternate ad on return. Each test reads results from
 * the "ibhanan" preferences, Robolectric's shadows and the files written.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void startDecodesSettingsAndShowsGalleryAndPreview() throws Exception {
        WallpaperActivity activity = App.start(WallpaperActivity.class);

        // parseInt and parseLong throw on text that is not a number, so these lines check that the
        // decoded values are well-formed.
        assertTrue(Long.parseLong(App.pref("scripts")) > 0);
        Integer.parseInt(App.pref("hugh"));
        Long.parseLong(App.pref("binaries"));
        assertEquals(1, App.prefs().getLong("proof", 0));
        assertEquals(App.pref("comfort"), App.pref("nabhoj"));
        assertEquals(activity.getResources().getStringArray(R.array.poster).length,
                ((Gallery) activity.findViewById(R.id.aviv)).getCount());
        ImageView preview = activity.findViewById(R.id.apple);
        // The preview appears only after work off the main thread posts back to the main looper.
        // The loop sleeps and drains the looper up to 300 times (about 3 s) until a drawable
        // shows.
        for (int n = 0; n < 300 && preview.getDrawable() == null; n++) {
            Thread.sleep(10);
            App.idle();
        }
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void emptyRemoteNodeIsSeededAndANewerRecordDownloaded() {
        // settings() makes Play services present, so the starts below sync with the remote node.
        App.settings();
        // Clearing the node makes the next start write its own copy.
        App.record().setValue(null);
        App.start(WallpaperActivity.class);
        long maxSlots = Long.parseLong(App.pref("scripts"));
        comment seeded = App.remote();
        // The seeded record's capped value equals "scripts", which is decoded locally.
        assertEquals(maxSlots, seeded.capped);
        assertEquals(App.pref("puppet"), seeded.seating.porsche);

        seeded.seating.slippers41 = "downloaded";
        // serve sets capped to the stored "audubon" plus one. If "audubon" holds maxSlots, the
        // served record is maxSlots + 1, so the next start treats it as newer, downloads it and
        // stores the new value.
        App.serve(seeded.seating);
        App.start(WallpaperActivity.class);
        assertEquals(maxSlots + 1, App.prefs().getLong("audubon", 0));
        assertEquals("downloaded", App.cached().slippers41);
    }

    @Test
    public void offlineStartDecidesAdsOnTheCache() {
        App.serveWith(r -> r.slippers21 = App.rule("ashland", 0, 11));
        WallpaperActivity activity = App.start(WallpaperActivity.class);
        assertEquals(1, App.shows(activity, "olympia"));

        // Remote data is gone and there is no active network, so the start below has only the
        // cached rules.
        App.record().setValue(null);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity = App.start(WallpaperActivity.class);
        // The show count goes from 1 to 2, which means the ad decision still runs on the cached
        // rule.
        assertEquals(2, App.shows(activity, "olympia"));
    }

    @Test
    public void setAsWallpaper() {
        WallpaperActivity activity = App.start(WallpaperActivity.class);
        activity.findViewById(R.id.serpent).performClick();

        // Clicking serpent sets the system wallpaper bitmap, counts 1 under both "prevents" and
        // "incubus", and opens the result screen.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, App.prefs().getLong("prevents", 0));
        assertEquals(1, App.prefs().getLong("incubus", 0));
        assertEquals(mankind.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageThenSavesTheImageOnceGranted() throws Exception {
        WallpaperActivity activity = App.start(WallpaperActivity.class);
        // With no storage permission, the first click only requests it. Robolectric logs that
        // request as an ACTION_REQUEST_PERMISSIONS start, and no other screen is started.
        activity.findViewById(R.id.realized).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // An all-zero array reports every permission as PERMISSION_GRANTED, whose value is 0.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        activity.findViewById(R.id.realized).performClick();

        // The expected file name is built from the same preference parts and the first "faint"
        // entry that the download uses.
        String name = App.pref("premise") + App.pref("itish") + activity.getResources().getStringArray(R.array.faint)[0]
                + App.pref("banners") + App.pref("wounds");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + App.pref("scott") + name);
        try (InputStream image = activity.getResources().openRawResource(
                activity.getResources().getIdentifier(activity.getResources().getStringArray(R.array.faint)[0], App.pref("rodney"), activity.getPackageName()))) {
            // The size of the saved file is compared with available() on the raw resource stream,
            // which is expected to report the resource's full size.
            assertEquals(image.available(), saved.length());
        }
        // The last media insert must carry the saved file's absolute path.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        ContentValues record = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(saved.getAbsolutePath(), record.getAsString(App.pref("itish") + App.pref("hostile")));
        assertEquals(App.pref("rescued") + name, App.pref("drives"));
        // "anglican" reads 2 after the two clicks. The second click also opens the result screen.
        assertEquals(2, App.prefs().getLong("anglican", 0));
        assertEquals(mankind.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsACachedImageThroughTheFileProvider() {
        WallpaperActivity activity = App.start(WallpaperActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission is granted before the click, so sharing goes straight to the chooser.
        activity.findViewById(R.id.drainage).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertTrue(send.getType().startsWith(App.pref("agharna") + "/"));
        // The shared file is looked up by the URI's last segment under the cache subfolder named
        // by "tran", and it must not be empty.
        assertTrue(new File(new File(activity.getCacheDir(), App.pref("tran")), uri.getLastPathSegment()).length() > 0);
    }

    @Test
    public void scrollChecksRunAfterBritPlusFiveViewsThenEveryPatanjaliViews() {
        App.serveWith(r -> {
            r.slippers22 = App.rule("ashland", 0, 11);
            // brit 100 and patanjali 2 set when checks begin and how they repeat. The checks are
            // counted under "disclosed" plus the "striving" key.
            r.brit = 100;
            r.patanjali = 2;
        });
        WallpaperActivity activity = App.start(WallpaperActivity.class);
        Gallery gallery = activity.findViewById(R.id.aviv);
        Adapter adapter = gallery.getAdapter();
        String checks = "disclosed" + App.pref("striving");

        // Each getView adds one view to viewCounter. The loop tops it up to 105, and no check is
        // recorded yet.
        for (int n = activity.viewCounter; n < 105; n++) adapter.getView(0, null, gallery);
        assertEquals(0, App.prefs().getLong(checks, 0));
        // View 106 records the first check, counts one show of the alternate ad and sets "nevada"
        // to "program".
        adapter.getView(0, null, gallery);
        assertEquals(1, App.prefs().getLong(checks, 0));
        assertEquals(1, App.shows(activity, "striving"));
        assertEquals(App.pref("program"), App.pref("nevada"));
        adapter.getView(0, null, gallery);
        // Views 107 and 108 add no check, and view 109 records the second.
        adapter.getView(0, null, gallery);
        assertEquals(1, App.prefs().getLong(checks, 0));
        adapter.getView(0, null, gallery);
        assertEquals(2, App.prefs().getLong(checks, 0));
    }

    @Test
    public void returningToTheGalleryReloadsItsAlternateAd() {
        // Both the gallery (slippers22) and the result screen (slippers32) have alternate-ad
        // rules, so leaving the gallery switches which placement is loaded.
        App.serveWith(r -> {
            r.slippers22 = App.rule("ashland", 0, 11);
            r.slippers32 = App.rule("ashland", 0, 11);
        });
        ActivityController<WallpaperActivity> gallery = App.launch(WallpaperActivity.class, null);
        gallery.get().findViewById(R.id.serpent).performClick();
        gallery.pause();
        mankind result = App.next(gallery.get(), mankind.class);
        assertEquals(App.pref("merit"), AdManager.adTagAlt);
        // Once the result screen opens, the alternate tag is "merit" and the gallery no longer
        // counts as having a ready ad.
        assertFalse(AdManager.isAdReady(gallery.get()));

        result.finish();
        gallery.resume();
        // Resuming the gallery reloads its own placement after the main looper is drained.
        App.idle();
        assertEquals(App.pref("striving"), AdManager.adTagAlt);
        assertTrue(AdManager.isAdReady(gallery.get()));
    }
}
