/*
 * Builds styled text for Android text views. Each method wraps a plain String in a new
 * SpannableString and attaches one or two spans to it, so no styles carry over from earlier calls.
 * The positional methods cover start inclusive to end exclusive, and setSpan throws
 * IndexOutOfBoundsException when either index lies outside the text or end is before start. The
 * String color overloads go through Color.parseColor, which accepts forms such as "#RRGGBB" and
 * "#AARRGGBB" and throws IllegalArgumentException on an unknown color. The last method finds its
 * range by a regular-expression search instead of by indices.
 */
package com.elroto.esaleapp2.tool;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtil {
    /**
     * 设置字体样式
     *
     * @param input 原字符串
     * @param face  样式如：monospace
     */
    public static SpannableString setTypeFaceSpan(String input, int start,
                                                  int end, String face) {
        SpannableString ss = new SpannableString(input);
        // TypefaceSpan只渲染新的typeface所对应的字符串部分
        ss.setSpan(new TypefaceSpan(face), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * style takes Typeface constants such as Typeface.BOLD or Typeface.ITALIC. For example, input
     * "Total 12" with start 6 and end 8 makes only "12" bold.
     */
    public static SpannableString setStyleSpan(String input, int start,
                                               int end, int style) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new StyleSpan(style), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString setUnderLineSpan(String input, int start,
                                                   int end) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new UnderlineSpan(), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString setDeleteLineSpan(String input, int start,
                                                    int end) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new StrikethroughSpan(), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Raises the covered characters above the baseline without changing their size.
     */
    public static SpannableString setSuperscriptSpan(String input, int start,
                                                     int end) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new SuperscriptSpan(), start, end,// 角标的起始位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * proportion multiplies the view's current text size: 0.5f halves the covered characters and
     * 2f doubles them.
     */
    public static SpannableString setScaleSpan(String input, int start,
                                               int end, float proportion) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new RelativeSizeSpan(proportion), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString setBackGroundColorSpan(String input,
                                                         int start, int end, int color) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new BackgroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 设置背景色
     *
     * @return SpannableString
     */
    public static SpannableString setBackGroundColorSpan(String input,
                                                         int start, int end, String color) {

        SpannableString ss = new SpannableString(input);
        BackgroundColorSpan span = new BackgroundColorSpan(
                Color.parseColor(color));
        ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString setForegroundColorSpan(String input,
                                                         int start, int end, int color) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 设置前置色
     *
     * @param color 颜色
     */
    public static SpannableString setForegroundColorSpan(String input,
                                                         int start, int end, String color) {
        SpannableString ss = new SpannableString(input);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString setForegroundColorSpanAndSize(String input,
                                                                int start, int end, String color, int fontSize) {
        SpannableString ss = new SpannableString(input);
        // An AbsoluteSizeSpan built from a bare int reads fontSize as pixels, not sp, so the size
        // does not follow the user's font scale. Both spans cover the same range, so color and
        // size apply together.
        ss.setSpan(new AbsoluteSizeSpan(fontSize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString setForegroundColorSpan(String content,
                                                         String test, int color) {

        SpannableString spannableString = new SpannableString(content);

        // test is compiled as a regular expression, so characters such as '.', '+' or '(' act as
        // operators rather than as literal characters.
        Pattern pattern = Pattern.compile(test);

        Matcher matcher = pattern.matcher(content);

        // Only the first match is colored. The span runs for the length of test from where the
        // match starts. With content "on sale now" and test "sale", find() stops at index 3 and
        // the span covers 3 to 7. If nothing matches, the text comes back unstyled.
        if (matcher.find()) {

            spannableString.setSpan(new ForegroundColorSpan(color),
                    matcher.start(), matcher.start() + test.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }

}
