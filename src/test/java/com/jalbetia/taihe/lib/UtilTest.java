/*
 * Plain JUnit checks, without the app, of the library's mobile-number and ID-number validators and
 * of its decimal formatter.
 */
package com.jalbetia.taihe.lib;

import com.drasalin.util.FormatUtil;
import com.drasalin.util.RegexUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 手机号、身份证号的校验，日期与金额的格式 */
public class UtilTest {

    @Test
    public void mobileAndIdChecks() {
        // Eleven digits with an accepted prefix pass. A 12x prefix, twelve digits or a letter
        // fail.
        assertTrue(RegexUtil.checkMobile("19912345678"));
        assertFalse(RegexUtil.checkMobile("12812345678"));
        assertFalse(RegexUtil.checkMobile("138000000011"));
        assertFalse(RegexUtil.checkMobile("1380000000a"));
        // Both the 15-digit form and the 18-character form with a final lowercase x pass. An X
        // before the last place, or 16 digits, fail.
        assertTrue(RegexUtil.checkId("350102900101123"));
        assertTrue(RegexUtil.checkId("35010219900101123x"));
        assertFalse(RegexUtil.checkId("3501021990010112X4"));
        assertFalse(RegexUtil.checkId("3501029001011234"));
    }

    @Test
    public void decimalFormats() {
        // The pattern pads integers to two digits and fixes amounts at two decimal places, for
        // example 1200 with "0.00" gives "1200.00".
        assertEquals("05", FormatUtil.formatDeci(5, "00"));
        assertEquals("12", FormatUtil.formatDeci(12, "00"));
        assertEquals("0.50", FormatUtil.formatDeci(0.5, "0.00"));
        assertEquals("1200.00", FormatUtil.formatDeci(1200, "0.00"));
    }
}
