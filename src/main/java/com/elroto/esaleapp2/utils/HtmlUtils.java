/*
 * Builds HTML font-tag snippets for coloured or sized text and sets HTML into a TextView. The
 * parsing mode used depends on the API level. Results are built in static fields that every call
 * shares.
 */
package com.elroto.esaleapp2.utils;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.elroto.esaleapp2.tools.MyLog;

public class HtmlUtils {
    public static String COLOR_333333 = "#333333";

    private static String tempStr;
    private static StringBuffer tempSB;

    /**
     * An empty colour gives a bare font tag. Text and colour are inserted as given, without
     * escaping.
     */
    public static String getHtmlFontColor(String str, String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            tempStr = "<font>" + str + "</font>";
        } else {
            tempStr = "<font color='" + colorStr + "'>" + str + "</font>";
        }
        MyLog.e(MyLog.isDebug() ? "77777:" + tempStr : "");

        return tempStr;
    }

    /**
     * @param str colorStr
     */
    public static String getHtmlFontColor(String[]... str) {

        if (tempSB == null) {
            tempSB = new StringBuffer();
        } else {
            // The shared buffer is cleared so output from an earlier call does not carry over.
            tempSB.delete(0, tempSB.length());
        }
        for (String[] cs : str) {
            if (cs == null) {
                continue;
            }

            // Arrays with one element, or with two and an empty colour, add their text with no
            // tag. An empty array adds nothing.
            if (cs.length < 2 || (cs.length == 2 && TextUtils.isEmpty(cs[1]))) {
                if (cs.length > 0) {
                    tempSB.append("" + cs[0]);
                }
                continue;
            }

            if (cs.length > 2) {
                if (!TextUtils.isEmpty(cs[2])) {
                    if (!TextUtils.isEmpty(cs[1])) {
                        tempSB.append("<font color='" + cs[1] + "' size='" + cs[2] + "px'>" + cs[0] + "</font>");
                    } else {
                        tempSB.append("<font size='" + cs[2] + "'>" + cs[0] + "</font>");
                    }
                } else if (!TextUtils.isEmpty(cs[1])) {
                    tempSB.append("<font color='" + cs[1] + "'>" + cs[0] + "</font>");
                } else {
                    tempSB.append("" + cs[0]);
                }
            } else {
                tempSB.append("<font color='" + cs[1] + "'>" + cs[0] + "</font>");
            }
        }
        MyLog.e(MyLog.isDebug() ? "77777:" + tempSB.toString() : "");
        return tempSB.toString();
    }

    public static void setTextViewWithHtml(TextView textView,String str){
        // Nougat and later take an explicit mode. Older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT ));
        }else{
            textView.setText(Html.fromHtml(str));
        }
    }
}
