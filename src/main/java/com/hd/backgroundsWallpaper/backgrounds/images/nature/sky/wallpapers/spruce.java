/*
 * Gson fills these public fields from the "sermon" preference JSON. mankind turns slippers31 and
 * slippers32 into promotions rule sets and compares resize, porsche and gamecube.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

public class spruce {
    public String slippers31;
    public String slippers32;
    public long patanjali;
    public long brit;
    public String slippers41;
    public String slippers42;
    public long mary;
    public long gamecube;
    public long hemant;
    public String resize;
    public String pantie;
    public String porsche;
    public String slippers11;
    public String slippers12;
    public String slippers21;
    public String slippers22;
    public String servants;
}
