package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

/**
 * Rule set made from at least eight comma-separated fields, with spaces removed: openLimit,
 * countdownMillis, showLimit, minCallCount, callInterval, slotLimit, adType, adKey.
 */
public class promotions {
    long openLimit, showLimit, minCallCount, callInterval, slotLimit, countdownMillis;
    String adType, adKey;
    // Parses a comma-separated rule string; a short or invalid string leaves every value empty
    public promotions (String rules) {
        // A null argument throws. split drops trailing empty fields, so "1,2,3,4,5,6,x," counts 7
        // and falls back to zeros.
        String[] fields = rules.split(",");
        if (fields.length > 7) {
            // Only fields 0–2 are checked as numbers, and fields 3–4 only for being non-empty. A
            // non-numeric field 3, 4 or 5 makes parseLong throw out of the constructor.
            if (isNumeric(fields[0].replace(" ", ""))
                    && isNumeric(fields[1].replace(" ", ""))
                    && isNumeric(fields[2].replace(" ", ""))
                    && !fields[3].replace(" ", "").equals("")
                    && !fields[4].replace(" ", "").equals("")) {
                openLimit = Long.parseLong(fields[0].replace(" ", ""));
                countdownMillis = Long.parseLong(fields[1].replace(" ", ""));
                showLimit = Long.parseLong(fields[2].replace(" ", ""));
                minCallCount = Long.parseLong(fields[3].replace(" ", ""));
                callInterval = Long.parseLong(fields[4].replace(" ", ""));
                // A parsed interval below 1 becomes 1, e.g. "0" → 1. The fallback branches leave it
                // at 0.
                if (callInterval < 1)
                    callInterval = 1;
                slotLimit = Long.parseLong(fields[5].replace(" ", ""));
                adType = fields[6].replace(" ", "").toLowerCase();
                adKey = fields[7].replace(" ", "");
            } else {
                openLimit = 0;
                countdownMillis = 0;
                showLimit = 0;
                minCallCount = 0;
                callInterval = 0;
                slotLimit = 0;
                adType = "";
                adKey = "";
            }
        } else {
            openLimit = 0;
            countdownMillis = 0;
            showLimit = 0;
            minCallCount = 0;
            callInterval = 0;
            slotLimit = 0;
            adType = "";
            adKey = "";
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
