/*
 * Launches the app's launcher activity under Robolectric and prints its layout to the console for
 * inspection. It resolves the launch intent from the manifest and builds that activity with the
 * same intent. It waits for the preview image, then prints each view that has an app resource id,
 * followed by the gallery's item count. It asserts nothing.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does and prints its screen. Not a test: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent i = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        ImageView preview = a.findViewById(R.id.apple);
        // The loop allows up to 200 rounds of draining the looper and sleeping 10 ms while the
        // preview loads.
        for (int n = 0; n < 200 && preview.getDrawable() == null; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("Launched " + a.getClass().getName() + " title=" + a.getTitle());
        print(a, a.getWindow().getDecorView());
        System.out.println("gallery items: " + ((Gallery) a.findViewById(R.id.aviv)).getCount());
        System.out.println("preview holds an image: " + (preview.getDrawable() != null));
    }

    private static void print(Activity a, View v) {
        // getId() > 0 excludes NO_ID. App resource ids carry 0x7f in their top byte, so framework
        // and generated ids are skipped.
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            System.out.println(a.getResources().getResourceEntryName(v.getId()) + " " + v.getClass().getSimpleName()
                    + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        }
        // The Gallery's item views are not walked, because their count is printed separately
        // below.
        if (v instanceof ViewGroup && !(v instanceof Gallery)) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) print(a, ((ViewGroup) v).getChildAt(k));
        }
    }
}
