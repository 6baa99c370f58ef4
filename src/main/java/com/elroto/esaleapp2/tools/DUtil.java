/*
 * Maps the Android device model, read by init or initModel, to one of three numeric device types
 * kept in a shared static field that the is* checks compare against.
 */
package com.elroto.esaleapp2.tools;

import android.os.Build;

/**
 * 多平台的标识类
 */
public class DUtil {

    private static int dt;

    public static final int DT_ONE = 0;

    public static final int DT_TWO = 1;

    public static final int DT_THREE = 2;

    public static void init() {
        initModel();
    }

    public static int getDt() {
        return dt;
    }

    /**
     * Unknown or unreadable models fall back to 0; for example model "T2" gives 1 and "D702A"
     * gives 2.
     */
    public static void initModel() {
        String dm = null;
        try {
            dm = Build.MODEL;
        } catch (Exception e) {
        }
        MyLog.e(MyLog.isDebug() ? ("initModel:" + dm) : "");
        if (dm != null) {
            if (dm.equals("i2") || dm.equals("T2")) {
                dt = 1;// IData
            } else if (dm.equals("D702A") || dm.equals("CRUISE 1-(E300)")) {
                dt = 2;// Seuic
            } else {
                dt = 0;// Urovo
            }
        } else {
            dt = 0;// Urovo
        }
    }

    public static boolean isIData() {
        return dt == 1;
    }

    public static boolean isUrovo() {
        return dt == 0;
    }

    public static boolean isSeuic() {
        return dt == 2;
    }
}
