/*
 * Plain data holder pairing a spruce value with a long.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

public class comment {
    public spruce seating;
    public long capped;
}
