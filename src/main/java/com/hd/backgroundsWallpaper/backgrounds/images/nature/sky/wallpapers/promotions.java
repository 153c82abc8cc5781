package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

/**
 * Rule set made from at least eight comma-separated fields, with spaces removed: openLimit,
 * roadsValue, showLimit, weaveStart, weaveStep, weaveOffset, heatedKey, introduceKey.
 */
public class promotions {
    long openLimit, showLimit, weaveStart, weaveStep, weaveOffset, roadsValue;
    String heatedKey, introduceKey;
    // Parses a comma-separated rule string; a short or invalid string leaves every value empty
    public promotions (String rules) {
        // A null argument throws. split drops trailing empty fields, so "1,2,3,4,5,6,x," counts 7
        // and falls back to zeros.
        String[] ro_rl = rules.split(",");
        if (ro_rl.length > 7) {
            // Only fields 0–2 are checked as numbers, and fields 3–4 only for being non-empty. A
            // non-numeric field 3, 4 or 5 makes parseLong throw out of the constructor.
            if (isNumeric(ro_rl[0].replace(" ", ""))
                    && isNumeric(ro_rl[1].replace(" ", ""))
                    && isNumeric(ro_rl[2].replace(" ", ""))
                    && !ro_rl[3].replace(" ", "").equals("")
                    && !ro_rl[4].replace(" ", "").equals("")) {
                openLimit = Long.parseLong(ro_rl[0].replace(" ", ""));
                roadsValue = Long.parseLong(ro_rl[1].replace(" ", ""));
                showLimit = Long.parseLong(ro_rl[2].replace(" ", ""));
                weaveStart = Long.parseLong(ro_rl[3].replace(" ", ""));
                weaveStep = Long.parseLong(ro_rl[4].replace(" ", ""));
                // A parsed step below 1 becomes 1, e.g. "0" → 1. The fallback branches leave it at
                // 0.
                if (weaveStep < (long)1)
                    weaveStep = (long)1;
                weaveOffset = Long.parseLong(ro_rl[5].replace(" ", ""));
                heatedKey = ro_rl[6].replace(" ", "").toLowerCase();
                introduceKey = ro_rl[7].replace(" ", "");
            } else {
                openLimit = 0;
                roadsValue = 0;
                showLimit = 0;
                weaveStart = 0;
                weaveStep = 0;
                weaveOffset = (long) 0;
                heatedKey = "";
                introduceKey = "";
            }
        } else {
            openLimit = 0;
            roadsValue = 0;
            showLimit = 0;
            weaveStart = 0;
            weaveStep = 0;
            weaveOffset = (long) 0;
            heatedKey = "";
            introduceKey = "";
        }
    }
    /**
     * True only for what Long.parseLong accepts: an optional sign and decimal digits within long
     * range; "1.5" or "" gives false.
     */
    public boolean isNumeric(String str)  
    {  
      try  
      {  
        Long.parseLong(str);  
      }  
      catch(NumberFormatException nfe)  
      {  
        return false;  
      }  
      return true;  
    }
}
