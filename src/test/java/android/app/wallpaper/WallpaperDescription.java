package android.app.wallpaper;

/**
 * Host fix for tests: Robolectric 4.18.1's wallpaper shadow names this Android 16 type, which the
 * SDK 35 android-all lacks, so WallpaperManager can't load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
