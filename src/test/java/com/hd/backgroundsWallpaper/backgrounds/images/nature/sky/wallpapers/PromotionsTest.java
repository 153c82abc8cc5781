/*
 * Tests how promotions parses an eight-field comma-separated rule string, trimming spaces around
 * each field.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PromotionsTest {
    @Test
    public void parsesEightFieldsAndRaisesAStepBelowOne() {
        // weaveStep is given as 0 here and read back as 1. "AdMob" is trimmed and lowercased, and
        // the space inside "ca# app" is removed.
        promotions rules = new promotions(" 4, 3000,2 ,1,0,7, AdMob ,ca# app");
        assertEquals(4, rules.openLimit);
        assertEquals(3000, rules.roadsValue);
        assertEquals(2, rules.showLimit);
        assertEquals(1, rules.weaveStart);
        assertEquals(1, rules.weaveStep);
        assertEquals(7, rules.weaveOffset);
        assertEquals("admob", rules.heatedKey);
        assertEquals("ca#app", rules.introduceKey);
    }

    @Test
    public void shortOrInvalidRulesGiveNoLimits() {
        // split drops trailing empty strings, so the second case has only seven fields. The others
        // hold a non-number or a blank in a numeric field.
        for (String rules : new String[]{"", "1,2,3,4,5,6,x,", "1,x,3,4,5,6,a,b", "1,2,3, ,5,6,a,b"}) {
            promotions parsed = new promotions(rules);
            // weaveStep is included in this zero sum, so a failed parse leaves it at 0 and does
            // not raise it to 1.
            assertEquals(rules, 0, parsed.openLimit + parsed.showLimit + parsed.roadsValue + parsed.weaveStep);
            assertEquals(rules, "", parsed.heatedKey + parsed.introduceKey);
        }
    }
}
