/*
 * Static string helpers: a digit-only check, a signed-integer check, trimming of surrounding
 * whitespace, case conversion, and replacement of single quotes and question marks with full-width
 * forms.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.tools;

import com.elroto.esaleapp2.tools.MyLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHandlerTools {
    /**
     * 功能：判断字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        // Scans from the last character back; an empty string returns true, only ASCII '0'-'9'
        // pass, so "-5" and "1.2" return false, and null throws.
        int i = str.length();
        while (--i >= 0) {
            // 如果出现一个非数字就返回false
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断字符串是否为整数类型.
     *
     * @param value 需要判断的字符串
     * @return true 是   false  否
     */
    public static boolean isInt(String value) {
        if (value == null) return false;
        // The class [\-|\+] accepts '-', '+' or '|' before the digits, so "-12", "+3" and "|7"
        // match while "" and "+" do not.
        Pattern pattern = Pattern.compile("[\\-|\\+]?\\d+");
        return pattern.matcher(value).matches();
    }


    /**
     * 去除字符串首尾空格
     *
     * @param str 需要处理的字符串
     * @return 处理后的字符串
     */
    public static String removeBlank(String str) {
        // The two alternatives strip leading and trailing whitespace only, so "  a b " becomes "a
        // b".
        Pattern pattern = Pattern.compile("(^\\s*)|(\\s*$)");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 转换成大写字符串
     *
     * @param str 需要转换的字符串
     * @return 处理后的字符串
     */
    public static String toUppercase(String str) {
        StringBuffer sb = new StringBuffer(str);
        // Conversion uses the default locale.
        return sb.toString().toUpperCase();
    }

    /**
     * 转换成小写字符串
     *
     * @param str 需要转换的字符串
     * @return 处理后的字符串
     */
    public static String toLowerCase(String str) {
        StringBuffer sb = new StringBuffer(str);
        return sb.toString().toLowerCase();
    }

    // 将单引号和问号替换为全角字符
    public static String isIncludeSingleStr(String str) {

        // Null and empty strings are returned unchanged, and a null is still logged below.
        if (str != null && !str.equals("")) {
            str = str.replace("'", "’");
            str = str.replace("?", "？");
        }
        MyLog.e("str:" + str);

        return str;
    }
}
