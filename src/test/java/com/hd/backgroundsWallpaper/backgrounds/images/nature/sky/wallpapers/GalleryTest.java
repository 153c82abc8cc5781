package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void startDecodesSettingsAndShowsGalleryAndPreview() throws Exception {
        WallpaperActivity activity = App.start(WallpaperActivity.class);

        assertTrue(Long.parseLong(App.pref("scripts")) > 0);
        Integer.parseInt(App.pref("hugh"));
        Long.parseLong(App.pref("binaries"));
        assertEquals(1, App.prefs().getLong("proof", 0));
        assertEquals(App.pref("comfort"), App.pref("nabhoj"));
        assertEquals(activity.getResources().getStringArray(R.array.poster).length,
                ((Gallery) activity.findViewById(R.id.aviv)).getCount());
        ImageView preview = activity.findViewById(R.id.apple);
        for (int n = 0; n < 300 && preview.getDrawable() == null; n++) {
            Thread.sleep(10);
            App.idle();
        }
        assertNotNull(preview.getDrawable());
    }
}
