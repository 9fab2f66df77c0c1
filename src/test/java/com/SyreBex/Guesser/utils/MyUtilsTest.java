/*
 * Checks that MyUtils.formatNumber shortens counts, with examples below a thousand, in thousands
 * (K) and in millions (M).
 */
package com.SyreBex.Guesser.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyUtilsTest {

    @Test
    public void countsTakeTheirShortFormWithTheDecimalCut() {
        assertEquals("950", MyUtils.formatNumber(950));
        assertEquals("1K", MyUtils.formatNumber(1000));
        // 999,999 is 999.999 thousand, and the extra decimals are cut rather than rounded, so it
        // gives 999.9K, not 1000K or 1M.
        assertEquals("999.9K", MyUtils.formatNumber(999_999));
        assertEquals("2M", MyUtils.formatNumber(2_000_000));
    }
}
