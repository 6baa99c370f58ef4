/*
 * Static string helpers: charset conversions, Base64 encoding, and formatting of doubles to a
 * limited number of decimals with trailing zeros removed, which the chart value formatter uses.
 */
package com.elroto.esaleapp2.tools.barChart;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    /**
     * 中文字符集转码（utf-8 → gbk）
     *
     * @param str
     * @return
     */
    public static byte[] strTobytes(String str) {
        byte[] b = null;
        try {
            // The UTF-8 round trip gives back the same text; its GBK bytes are returned, or null
            // if a charset is unsupported.
            byte[] bb = str.getBytes("utf-8");
            String str_ = new String(bb, "utf-8");
            b = str_.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 保留指定小数位数并去掉末尾的0
     * @param value
     * @param bate 保留几位小数
     * @return
     */
    public static String double2String(double value , int bate ){
        //-------保留几位小数
        java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance();
        // NumberFormat uses the default locale and, unless changed, rounds half-even; grouping is
        // off, so 12345.6 prints as "12345.6" without separators.
        nf.setMaximumFractionDigits(bate);
        nf.setGroupingUsed(false);
        String str_values = nf.format(value);
        // Only a period is recognized as the decimal mark; any other separator leaves the
        // formatted string unchanged.
        if (str_values.contains(".")){
            String values = str_values.split("\\.")[0];
            String b=str_values.split("\\.")[1];
            // Scans the fraction from the right and keeps it up to the last non-zero digit; if
            // every digit is zero, only the integer part is returned. Example: "7.50" gives "7.5"
            // and "7.00" gives "7".
            for (int i=b.length(); i>0 ; i--){
                String b_i = b.substring(i-1, i);
                if (! b_i.equals("0")){
                    values=values + "." + b.substring(0, i);
                    break;
                }
            }
            return values;
        }else{
            return str_values;
        }
    }

    /**
     * 判断value 是否为空，如果为空返回 nullvalue
     * @param value
     * @param bate 保留几位小数
     * @param nullvalue null处理值
     * @return
     */
    public static String double2String(Double value , int bate , String nullvalue){
        // Same formatting as the two-argument version, but a null value returns nullvalue instead.
        if (null==value){
            return nullvalue;
        }
        //-------保留几位小数
        java.text.NumberFormat nf = java.text.NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(bate);
        nf.setGroupingUsed(false);
        String str_values = nf.format(value);
        if (str_values.contains(".")){
            String values = str_values.split("\\.")[0];
            String b=str_values.split("\\.")[1];
            for (int i=b.length(); i>0 ; i--){
                String b_i = b.substring(i-1, i);
                if (! b_i.equals("0")){
                    values=values + "." + b.substring(0, i);
                    break;
                }
            }
            return values;
        }else{
            return str_values;
        }
    }

    /**
     * 编码格式转换
     * @param str
     * @return
     */
    public static String caseToUTF8(String str){
        String valueUTF = null;
        try {
            // Encodes and decodes with the same charset, so the result matches the input text;
            // null is returned only if UTF-8 is unsupported.
            valueUTF = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return valueUTF;
    }

    /**
     * 编码格式转化
     * @param str
     * @return
     */
    public static String caseToBase64(String str){
        // getBytes uses the platform default charset; NO_WRAP adds no line break.
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 动态添加列数组
     * @param args
     * @return
     */
    public static String[] getStrArr(String ...args){
        // The varargs array itself is returned, so getStrArr() yields an empty array.
        return args;
    }
}
