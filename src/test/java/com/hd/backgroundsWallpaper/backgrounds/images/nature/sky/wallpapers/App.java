package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

/** Test helper: starts screens as the app does, reads its "ibhanan" preferences, seeds the remote record. */
final class App {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ibhanan", 0);
    }

    static String pref(String key) {
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return launch(screen, null).get();
    }

    /** The screen that activity started last, launched as the system would. */
    static <T extends Activity> T next(Activity activity, Class<T> screen) {
        return launch(screen, shadowOf(activity).getNextStartedActivity()).get();
    }

    static spruce cached() {
        return new Gson().fromJson(pref("sermon"), spruce.class);
    }

    static DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(pref("sarvesh") + pref("tanzania"));
    }

    /** Decodes the settings (a first start) and makes Play services present, so that a start syncs the remote record. */
    static spruce settings() {
        start(WallpaperActivity.class);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        return cached();
    }

    /** Decodes the settings, then serves the cached record with the given change as a newer one. */
    static void serveWith(Consumer<spruce> change) {
        spruce record = settings();
        change.accept(record);
        serve(record);
    }

    static void serve(spruce seating) {
        comment r = new comment();
        r.capped = prefs().getLong("audubon", 0) + 1;
        r.seating = seating;
        record().setValue(r);
    }

    private static int placements;

    /** A rule set: limits 5, the given countdown, first call on, every call, the niral cap, ad type, a new ad key. */
    static String rule(String typeKey, long countdownMillis, long slotLimit) {
        return "5," + countdownMillis + ",5,0,1," + slotLimit + "," + pref(typeKey) + ",game#spot" + ++placements;
    }

    static comment remote() {
        comment[] out = new comment[1];
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue(comment.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    static long shows(Activity activity, String placementKey) {
        return AdManager.getDailyShowCount(activity, pref(placementKey));
    }
}
