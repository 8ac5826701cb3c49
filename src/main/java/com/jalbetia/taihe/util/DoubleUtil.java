/*
 * Rounds money amounts to two decimals by formatting and parsing back, and multiplies doubles
 * through BigDecimal to avoid binary rounding noise.
 */
package com.jalbetia.taihe.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleUtil{

    /**
     *
     * @param ss string金额
     * @return  保留两位小数 后的金额
     */

    public  static  double sTRToDouFomat(String ss){

        Double cny =Double.parseDouble(ss);
        // Locale.ROOT keeps '.' as the separator so parseDouble can read the text back.
        // DecimalFormat rounds half-even: "12.3456" gives 12.35. Non-numeric input throws
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String   CNY = df.format(cny);
        Double monry = Double.parseDouble(CNY);
        return  monry;

    }


    public static double doubleFomat(double ss){
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String   CNY = df.format(ss);
        Double monry = Double.parseDouble(CNY);
        return  monry;

    }

    /**
     * 相乘
     * @return 两数之积
     */

    public static double mul(double value1,double value2){
        // valueOf goes through the decimal string, so mul(0.1, 3) returns 0.3 rather than
        // 0.30000000000000004.
        BigDecimal b1=BigDecimal.valueOf(value1);
        BigDecimal b2=BigDecimal.valueOf(value2);
        return b1.multiply(b2).doubleValue();
    }



}
