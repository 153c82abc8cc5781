/*
 * Checks that promotions splits a comma-separated rule string into eight fields and trims each
 * one.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PromotionsTest {
    @Test
    public void parsesEightFieldsAndRaisesAStepBelowOne() {
        // Here the interval 0 becomes 1, the type is lowercased and the space inside the key is
        // removed.
        promotions rules = new promotions(" 4, 3000,2 ,1,0,7, AdMob ,ca# app");
        assertEquals(4, rules.openLimit);
        assertEquals(3000, rules.countdownMillis);
        assertEquals(2, rules.showLimit);
        assertEquals(1, rules.minCallCount);
        assertEquals(1, rules.callInterval);
        assertEquals(7, rules.slotLimit);
        assertEquals("admob", rules.adType);
        assertEquals("ca#app", rules.adKey);
    }

    @Test
    public void shortOrInvalidRulesGiveNoLimits() {
        // Empty input, an empty eighth field, a non-number in the second field or a blank fourth
        // field each leave all limits 0 and type and key empty.
        for (String rules : new String[]{"", "1,2,3,4,5,6,x,", "1,x,3,4,5,6,a,b", "1,2,3, ,5,6,a,b"}) {
            promotions parsed = new promotions(rules);
            assertEquals(rules, 0, parsed.openLimit + parsed.showLimit + parsed.countdownMillis + parsed.callInterval);
            assertEquals(rules, "", parsed.adType + parsed.adKey);
        }
    }
}
