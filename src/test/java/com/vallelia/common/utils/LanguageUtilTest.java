/*
 * Checks that a string id resolves to its text and that area codes are matched against the
 * low-interval country set.
 */
package com.vallelia.common.utils;

import com.vallelia.life.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    @Test
    public void returnsTheTextOfAStringId() {
        assertEquals("key_712", LanguageUtil.getLanguageText(R.string.key_712));
    }

    @Test
    public void lowIntervalCountriesAreKnownByAreaCode() {
        assertTrue(LanguageUtil.hasLowIntervalCountry("49"));
        assertFalse(LanguageUtil.hasLowIntervalCountry("86"));
        // An empty area code does not match any country.
        assertFalse(LanguageUtil.hasLowIntervalCountry(""));
    }
}
