/*
 * Converts amount strings between fen and yuan and splits the result at the decimal point into
 * whole and fractional parts, dropping any sign.
 */
package com.dratavia.wd.paibot.wallet;

import com.dratavia.wd.util.ArithmeticDouble;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Description double 数字转换
 */
public class ConvertUtil {


    /**
     * For example, "-1234" becomes 1234, and a quotient of 12.34 then splits into ["12","34"].
     */
    public static String[] getFen2YuanSplit(String fenString){
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null.
        double fenDouble = Math.abs(Double.parseDouble(fenString));
        Double yuanDouble=ArithmeticDouble.div(fenDouble,100.0,2);
        String s = plain(yuanDouble);
        return s.split("\\.");
    }


    /**
     * For example, "12.5" becomes 1250.0, which splits into ["1250","0"].
     */
    public static String[] getYuan2FenSplit(String yuanString){
        double yuanDouble = Math.abs(Double.parseDouble(yuanString));
        Double fenDouble=ArithmeticDouble.mul(yuanDouble,100.0);
        String s = plain(fenDouble);
        return s.split("\\.");
    }

    /**
     * As String.valueOf(double) but never in scientific notation: 1.0E7 gives "10000000.0".
     */
    private static String plain(double d) {
        BigDecimal b = BigDecimal.valueOf(d);
        return b.setScale(Math.max(1, b.scale())).toPlainString();
    }

    /**
     * Uses the default locale's grouping; for example, 1234567 prints as "1,234,567" under US
     * conventions.
     */
    public static String getPercentileFormat(long money){
        return DecimalFormat.getNumberInstance().format(money);
    }
}
