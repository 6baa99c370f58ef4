/*
 * Formats price strings using two static settings. One is a mode for decimals: whole units, one
 * decimal, two decimals or tens. The other is a rounding type: up, down or half. setPriceType and
 * setPriceMode copy these settings from a configuration bean. setPriceMode also builds the shared
 * DecimalFormat df for the one- and two-decimal modes, using whatever priceType holds at that
 * moment, so setPriceType must run first for df to round the chosen way. getPriceNumber passes its
 * work through static scratch fields that every call shares.
 */
package com.elroto.esaleapp2.utils;

import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 价格小数保留类
 */
public class PriceNumberUtils {
    //价格小数保留模式
//    0：舍弃小数
//    1：保留1位小数
//    2：保留2位小数
//    3：按十位取整
    private static int priceMode = 2;
//    进位方式：
//    0：进一法
//    1：去尾法
//    2：四舍五入
    private static int priceType = 2;

    /**
     * Scratch values for getPriceNumber, shared by all calls; tempStr keeps the last result.
     */
    private static double tempD;
    private static int tempI;
    private static String tempStr = "0";
    /**
     * Built only by setDecimalFormat or by the catch block in getPriceNumber; with the default
     * mode 2 and no setPriceMode call, df is still null here.
     */
    private static DecimalFormat df;
    /**
     * Created lazily by getAngioWithDF and independent of the price settings.
     */
    private static DecimalFormat dfAgio;
    private static DecimalFormat priceDF;

    //按价格模式和进位方式格式化价格
    public static String getPriceNumber(String str) {
        // Null or empty input returns an empty string before any parsing.
        if (str == null || str.equals("")) {
            return "";
        }

        //进行数字的小数点保留

        if (MyLog.isDebug()) {
            MyLog.e("getPriceNumber:" + priceMode + "|" + priceType);
        }

        try {
            // Mode 0 rounds to a whole number; with rounding type 2, "2.5" becomes 3 and "2.4"
            // becomes 2.
            if (priceMode == 0) {   //0：舍弃小数

                //通过检测进位方式，来进行四舍五入，去尾，或者进尾

                if (priceType == 0) {
                    // Math.ceil rounds toward positive infinity, so "-2.5" becomes -2 and "2.1"
                    // becomes 3.
                    tempD = Math.ceil(Double.valueOf(str)); //上入
                } else if (priceType == 1) {
                    tempD = Math.floor(Double.valueOf(str)); //下舍
                } else {
                    tempD = Math.round(Double.valueOf(str)); //四舍五入
                }
                // The double is converted to an int, so 3.0 is returned as "3" rather than "3.0".
                tempStr = "" + Double.valueOf("" + tempD).intValue();
            } else if (priceMode == 1) {    //1：保留1位小数
                // The rounding comes from the mode df was given in setDecimalFormat; with type 2
                // it keeps DecimalFormat's default HALF_EVEN.
                tempStr = df.format(Double.valueOf(str));
            } else if (priceMode == 2) {    //2：保留2位小数
                tempStr = df.format(Double.valueOf(str));
            } else if (priceMode == 3) {    //3：按十位取整
                // intValue truncates toward zero, so "23.9" becomes 23 and "-7.8" becomes -7
                // before rounding to tens.
                tempI = Double.valueOf(str).intValue();
                // Magnitudes under 10 are handled separately; for example, 7 becomes 10 (up), 0
                // (down) or 10 (half, because 7 is at least 5).
                if (tempI < 10 && tempI > -10) {
                    if (tempI > 0) {//大于 0，为正数

                        if (priceType == 0) {
                            tempI = 10;
                        } else if (priceType == 1) {
                            tempI = 0;
                        } else {
                            if (tempI < 5) {
                                tempI = 0;
                            } else {
                                tempI = 10;
                            }
                        }
                    } else { //小于等于 0
                        // For a negative value such as -7, rounding up gives 0, down gives -10,
                        // and half gives -10 because -7 is at most -5.
                        if (priceType == 0) {
                            tempI = 0;
                        } else if (priceType == 1) {
                            tempI = -10;
                        } else {
                            if (tempI <= -5) {
                                tempI = -10;
                            } else {
                                tempI = 0;
                            }
                        }
                    }
                } else {
                    // Integer division truncates toward zero, so -23 / 10 * 10 is -20; rounding
                    // down therefore subtracts another 10.
                    if (tempI <= -10) {
                        if (priceType == 0) {
                            tempI = tempI / 10 * 10;
                        } else if (priceType == 1) {
                            tempI = tempI / 10 * 10 - 10;
                        } else {
                            // The remainder is negative here; -23 % 10 is -3 and rounds to -20,
                            // while -27 % 10 is -7 and rounds to -30.
                            if (tempI % 10 > -5) {
                                tempI = tempI / 10 * 10;
                            } else {
                                tempI = tempI / 10 * 10 - 10;
                            }
                        }
                    } else {
                        // For 23, rounding up gives 30, down gives 20, and half gives 20 because
                        // 23 % 10 is 3.
                        if (priceType == 0) {
                            tempI = tempI / 10 * 10 + 10;
                        } else if (priceType == 1) {
                            tempI = tempI / 10 * 10;
                        } else {
                            if (tempI % 10 >= 5) {
                                tempI = tempI / 10 * 10 + 10;
                            } else {
                                tempI = tempI / 10 * 10;
                            }
                        }
                    }

                }
                tempStr = tempI + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If df has not been set, a two-decimal format is created for all later calls. Input
            // that cannot be parsed throws again here and leaves the method.
            if (df == null) {
                df = new DecimalFormat("######0.00");
            }
            tempStr = df.format(Double.valueOf(str));
        }

        return tempStr;
    }


    /**
     * 设置小数格式
     */
    private static void setDecimalFormat(int amount) {
        // Any amount other than 1 or 2 leaves df as it was; a null df then fails in the rounding
        // calls below.
        if (amount == 1) {
            df = new DecimalFormat("######0.0");
        } else if (amount == 2) {
            df = new DecimalFormat("######0.00");
        }
        // Type 2 sets no rounding mode, so a freshly built df keeps HALF_EVEN.
        if (priceType == 0) {
            df.setRoundingMode(RoundingMode.CEILING);
        } else if (priceType == 1) {
            df.setRoundingMode(RoundingMode.FLOOR);
        }
    }

    /**
     * 小数保留
     */
    public static void setPriceMode(ConfigureRespBean bean) {
        // Values other than "0" to "3" leave priceMode unchanged; modes 0 and 3 do not touch df.
        if (bean.getDecimal().equals("0")) {
            priceMode = 0;
        } else if (bean.getDecimal().equals("1")) {
            setDecimalFormat(1);
            priceMode = 1;
        } else if (bean.getDecimal().equals("2")) {
            setDecimalFormat(2);
            priceMode = 2;
        } else if (bean.getDecimal().equals("3")) {
            priceMode = 3;
        }
    }

    /**
     * 进位方式
     */
    public static void setPriceType(ConfigureRespBean bean) {
        // Login version 1 uses codes 0, 1 and 2 directly; other versions map 1, 2 and 3 onto 0, 1
        // and 2. Any other code leaves priceType unchanged.
        if (MyConfig.loginVersion == 1) {
            //老版登录参数
            if (bean.getPriceType().equals("0")) {
                priceType = 0;
            } else if (bean.getPriceType().equals("1")) {
                priceType = 1;
            } else if (bean.getPriceType().equals("2")) {
                priceType = 2;
            }
        } else {
            if (bean.getPriceType().equals("1")) {
                priceType = 0;
            } else if (bean.getPriceType().equals("2")) {
                priceType = 1;
            } else if (bean.getPriceType().equals("3")) {
                priceType = 2;
            }
        }
    }

    public static String getAngioWithDF(String num) {
        // Always two decimals with the default HALF_EVEN rounding, whatever the price settings
        // are.
        if (dfAgio == null) {
            dfAgio = new DecimalFormat("######0.00");
        }

        return dfAgio.format(NumberUtils.parseFloat(num));
    }

    public static double qz(final double timestamp) {
        // Math.round returns a long, which is widened back to double; 2.5 gives 3.0 and -2.5 gives
        // -2.0.
        return Math.round(Double.valueOf(timestamp));
    }

}
