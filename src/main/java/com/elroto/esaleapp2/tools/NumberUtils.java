/*
 * Static helpers that parse numeric strings with fallback values, round floats to a set number of
 * decimals through DecimalFormat patterns, and turn whole-number results into integer text. The
 * rounding methods build their pattern in one shared static StringBuffer that each call clears
 * first. The string helpers call isNumber, parseFloat and the rounding methods rather than parsing
 * on their own.
 */
package com.elroto.esaleapp2.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class NumberUtils {
    private static DecimalFormat DF_2;
    private static StringBuffer tempStrBF;

    /**
     * 获取最大值，比较数值，找出最大值。
     */
    public static float getMax(List<Float> list) {
        float max = list.get(0);
        float min = list.get(0);

        //打印结果
        System.out.print("数组A的元素包括：");
        // Scans every element once, keeping the running largest value; an empty list fails at
        // get(0) before this loop.
        for (int i = 0; i < list.size(); i++) {
            System.out.print(list.get(i) + " ");
            if (list.get(i) > max) {
                max = list.get(i);
            }
            if (list.get(i) < min) {
                min = list.get(i);
            }
        }

        return max;
    }
    /**
     * 保留指定位的小数，无小树点返回 x.0
     */
    public static float setDecimalNumber(int i, double f) {
        if (MyLog.isDebug()) {
            MyLog.e("NUM:" + f);
        }
        // Reuses one buffer across calls, so clearing it here keeps an earlier call's pattern from
        // leaking into this one.
        if (tempStrBF == null) tempStrBF = new StringBuffer();
        else {
            tempStrBF.setLength(0);
            tempStrBF.delete(0, tempStrBF.length());
        }

        // Pattern always keeps at least one decimal: i of 0 or 1 gives "#.0", and i=2 gives
        // "#.00", so 3.14159 becomes "3.14" and then 3.14f.
        tempStrBF.append("#.0");
        for (int j = 1; j < i; j++) {
            tempStrBF.append("0");
        }

        MyLog.e(MyLog.isDebug() ? "DecimalNumber:" + tempStrBF.toString() : "");

        try {
            MyLog.e(MyLog.isDebug() ? "DecimalNumber0:" + new DecimalFormat(tempStrBF.toString()).format(f) : "");
            // Locale.US fixes the decimal separator to '.', which Float.parseFloat needs; text it
            // cannot parse, such as a formatted infinity, ends in the 0 return.
            return Float.parseFloat(new DecimalFormat(tempStrBF.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(f));
        } catch (Exception e) {
        }
        return 0;
    }

    public static float setDecimalNumber(int i, float f) {
        if (MyLog.isDebug()) {
            MyLog.e("NUM:" + f);
        }
        if (tempStrBF == null) tempStrBF = new StringBuffer();
        else {
            tempStrBF.setLength(0);
            tempStrBF.delete(0, tempStrBF.length());
        }

        tempStrBF.append("#.0");
        for (int j = 1; j < i; j++) {
            tempStrBF.append("0");
        }


        try {
            return Float.parseFloat(new DecimalFormat(tempStrBF.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(f));
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 保留指定位的小数，无小树点返回 x
     */
    public static String getDecimalNumber(int i, float f) {
        if (MyLog.isDebug()) {
            MyLog.e("NUM:" + f);
        }
        if (tempStrBF == null) tempStrBF = new StringBuffer();
        else {
            tempStrBF.setLength(0);
            tempStrBF.delete(0, tempStrBF.length());
        }

        // Optional digits drop trailing zeros: with i=2 the pattern is "#.##", so 2.50 gives "2.5"
        // and 2.0 gives "2".
        tempStrBF.append("#.#");
        for (int j = 1; j < i; j++) {
            tempStrBF.append("#");
        }
        try {
            // Formats with the default locale's symbols and returns the text without parsing it
            // back.
            return new DecimalFormat(tempStrBF.toString()).format(f);
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * 获取字符串为 Number 类型
     * 否：字符串非数字类型
     * 是：数字类型
     */
    public static boolean isNumber(String numStr, boolean isNeedNo0) {
        if (numStr == null || numStr.equals("")) {
            return false;
        }

        try {
            // With isNeedNo0 set, a valid string equal to zero counts as not a number.
            if (isNeedNo0) {
                return Double.parseDouble(numStr) != 0;
            }
            Double.parseDouble(numStr);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 转float
     */
    public static float parseFloat(String str, int i, float f) {
        try {
            // Rounds the parsed value to i decimals; the fallback f is returned only when str
            // itself cannot be parsed.
            return setDecimalNumber(i, Float.parseFloat(str));
        } catch (Exception e) {
        }
        return f;
    }

    public static float parseFloat(String str, float f) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return f;
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 相除
     */
    public static String divisibleWith(String divisible, String divided) {
        try {
            // A scale of 0 still rounds to one decimal, so "10" and "4" give "2.5". Division by
            // zero yields infinity, which setDecimalNumber turns into 0 and so into "0.0".
            return "" + NumberUtils.setDecimalNumber(0, Double.parseDouble(divisible) / Double.parseDouble(divided));
        } catch (Exception e) {
        }

        return "0";
    }

    public static String multiplierWith(String divisible, String divided) {
        try {
            return "" + Double.parseDouble(divisible) * Double.parseDouble(divided);
        } catch (Exception e) {
        }

        return "0";
    }

    /**
     * @return 字符串转 Double，再比较大小
     */
    public static boolean equalsStrNum(String s1, String s2) {
        if (!isNumber(s1, false) || !isNumber(s2, false)) return false;

        try {
            return Double.parseDouble(s1) == Double.parseDouble(s2);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 数字转String
     */
    public static String getIntIfNoDouble(String numStr) {
        if (isNumber(numStr, false)) {
            Double d = Double.parseDouble(numStr);
            // Treats the value as whole when dropping its fraction changes nothing: "3.0" returns
            // "3" and "2.5" returns "2.5".
            if (d.intValue() - d == 0) {
                return "" + (int) Double.parseDouble(numStr);
            } else return "" + Double.parseDouble(numStr);
        }
        return "0";
    }

    /**
     * @param numStr 数字字符串数组
     * @return 乘法。无参数时返回 0.0，无小数返回 x.0
     */
    public static String numMultiplication(String... numStr) {
        float f = 0;

        if (numStr == null || numStr.length == 0) {
            return f + "";
        }

        // A single argument is returned as its parsed value. Any entry that fails to parse counts
        // as 0 and makes the product 0, so "2" and "3.5" give "7.0", while "2" and "x" give "0.0".
        if (numStr.length < 2) {
            f = parseFloat(numStr[0]);
        } else {
            for (int i = 0; i < numStr.length; i++) {
                if (i == 0) {
                    f = parseFloat(numStr[0]);
                } else f *= parseFloat(numStr[i]);
            }
        }
        return f + "";
    }

    /**
     * 获取数字，无小数点时返回整型
     */
    public static String getNum_DF_IfNotD_I(String numStr, int i) {
        if (isNumber(numStr, false)) {
            Double d = Double.parseDouble(numStr);
            // Whole numbers return integer text, such as "4.0" giving "4". Other values are
            // rounded to i decimals, so "3.14159" with i=2 gives "3.14".
            if (d.intValue() - d == 0) {
                return "" + (int) Double.parseDouble(numStr);
            } else return "" + getDecimalNumber(i, parseFloat(numStr));
        }
        return "0";
    }
}
