/*
 * Pins ConvertUtil's string conversions with worked amounts: fen to a yuan and fen pair, yuan to
 * whole fen, and thousands grouping under a Chinese locale.
 */
package com.dratavia.wd.paibot.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/** Amounts between fen (the server's unit) and yuan as the wallet screens show and send them. */
public class ConvertUtilTest {

    @Test
    public void fenToYuanParts() {
        assertArrayEquals(new String[]{"12", "05"}, ConvertUtil.getFen2YuanSplit("1205"));
        // The minus sign is dropped: -1234 gives 12 and 34.
        assertArrayEquals(new String[]{"12", "34"}, ConvertUtil.getFen2YuanSplit("-1234"));
        // A zero fen part comes back as the single digit 0, not 00.
        assertArrayEquals(new String[]{"12", "0"}, ConvertUtil.getFen2YuanSplit("1200"));
        assertArrayEquals(new String[]{"10000000", "0"}, ConvertUtil.getFen2YuanSplit("1000000000"));
    }

    @Test
    public void yuanToWholeFen() {
        // Only the first element is checked: 0.29 yuan is 29 fen.
        assertEquals("29", ConvertUtil.getYuan2FenSplit("0.29")[0]);
        assertEquals("1234", ConvertUtil.getYuan2FenSplit("12.34")[0]);
        assertEquals("10000000", ConvertUtil.getYuan2FenSplit("100000")[0]);
    }

    @Test
    public void balanceGroupsThousands() {
        Locale before = Locale.getDefault();
        // Grouping follows the default locale, so it is fixed here and restored in finally.
        Locale.setDefault(Locale.CHINA);
        try {
            assertEquals("1,234", ConvertUtil.getPercentileFormat(1234));
        } finally {
            Locale.setDefault(before);
        }
    }
}
