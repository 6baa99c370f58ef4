/*
 * Formats the current local time in several string layouts. Every method except the two timeFormat
 * overloads and formatHMS calls init first, which reads the clock into shared static fields, then
 * builds its string from them. The fields are overwritten on each call. Some layouts pad to two
 * digits and some do not, so the same moment gives different strings depending on the method.
 */
package com.elroto.esaleapp2.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 获取当前时间并返回14位字符串日期格式
 */

public class GetCurrentTime {
    /**
     * Start at -1 and are set by init; each method that reads them calls init first.
     */
    private static int mHour = -1;
    private static int mMinuts = -1;
    private static int mSecond = -1;
    private static int milliSecond = -1;
    private static int mDate = -1;
    private static int mMonth = -1;
    private static int mYear = -1;
    //普通获取时间格式
    public static String getCurrentTimeFormat(){
        init();
        // No padding: month 3, day 7 at 9:05:02 gives the year, then -3-7|9:5:2.
        return ""+ mYear+"-"+mMonth+"-"+mDate+"|"+mHour+":"+mMinuts+":"+mSecond;
    }


    //获取VIP信息时的时间格式 14位时间字符串
    public static String getCurrentTime(){
        init();
        String mMonth_=""+mMonth;
        String mDate_=""+mDate;
        String mHour_=""+mHour;
        String mMinuts_=""+mMinuts;
        String mSecond_=""+mSecond;

        if (mMonth <10){mMonth_="0"+mMonth;}
        if (mDate<10){mDate_="0"+mDate;}
        if (mHour <10){mHour_="0"+mHour;}
        if ( mMinuts<10){mMinuts_="0"+mMinuts;}
        if (mSecond < 10){mSecond_="0"+mSecond;}
        // Each part below 10 gets a leading zero, so with a four-digit year the result is 14
        // characters. For example, month 3, day 7 at 9:05:02 ends in 0307090502.
        return ""+ mYear+mMonth_+mDate_+mHour_+mMinuts_+mSecond_;
    }

    //返回年份
    public static String getYear(){
        init();
        return ""+mYear;
    }

    //返回月份 09
    public static String getMouth(){
        init();
        String mouth_ = ""+mMonth;
        if (mMonth < 10){
            mouth_ = "0"+mMonth;
        }
        return mouth_;
    }

    //返回日期 31号
    public static String getDate(){
        init();
        String date_ = ""+mDate;
        if (mDate < 10){
            date_ = "0"+mDate;
        }
        return date_;
    }

    //将vip信息列表中获得的14位时间字符串拆分为日期和时间
    public static String[] timeFormat(String time){
        // Needs at least 14 characters, or substring throws StringIndexOutOfBoundsException;
        // characters past the 14th are ignored.
        String year = time.substring(0,4);
        String month = time.substring(4,6);
        String day = time.substring(6,8);
        String hour = time.substring(8,10);
        String minuts = time.substring(10,12);
        String second = time.substring(12,14);
        MyLog.e(MyLog.isDebug()?"Time:"+year+"-"+month+"-"+day+"-"+hour+":"+minuts+":"+second:"");

        String date = year+"-"+month+"-"+day;
        String time_ = hour+":"+minuts+":"+second;
        return new String[]{date,time_};

    }

    public static String timeFormat(){
        // The pattern pads every field, and HH gives a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     *
     * @param milliSecond true 时在14位时间字符串后附加毫秒
     */

    public static String getCurrentTime(boolean milliSecond){
        init();
        String mMonth_=""+mMonth;
        String mDate_=""+mDate;
        String mHour_=""+mHour;
        String mMinuts_=""+mMinuts;
        String mSecond_=""+mSecond;

        if (mMonth <10){mMonth_="0"+mMonth;}
        if (mDate<10){mDate_="0"+mDate;}
        if (mHour <10){mHour_="0"+mHour;}
        if ( mMinuts<10){mMinuts_="0"+mMinuts;}
        if (mSecond < 10){mSecond_="0"+mSecond;}
        if (MyLog.isDebug()){MyLog.e("getCurrentTime():"+ mYear+mMonth_+mDate_+mHour_+mMinuts_+mSecond_);}
        if (!milliSecond){
            return ""+ mYear+mMonth_+mDate_+mHour_+mMinuts_+mSecond_;
        }
        else {
            // The parameter shadows the field, hence the class prefix. Milliseconds are not
            // padded, so 5 ms adds one digit and 250 ms adds three, giving 15 to 17 characters in
            // all.
            return ""+ mYear+mMonth_+mDate_+mHour_+mMinuts_+mSecond_+ GetCurrentTime.milliSecond;
        }
    }

    public static void init(){
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR);
        // HOUR_OF_DAY gives 0 to 23, so afternoon hours stay distinct from morning ones.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinuts = calendar.get(Calendar.MINUTE);
        mSecond = calendar.get(Calendar.SECOND);
        milliSecond = calendar.get(Calendar.MILLISECOND);
        mDate = calendar.get(Calendar.DATE);
        //-- 月 从0开始要加一
        mMonth = calendar.get(Calendar.MONTH)+1;
        mYear = calendar.get(Calendar.YEAR);
    }

    //时时钟格式化时间 HH:mm:ss
    public static String formatHMS(String time){
        String timeFormat="--:--:--";
        // Null or shorter input yields the placeholder instead of throwing.
        if (time!=null && time.length()>=14){
            timeFormat = time.substring(8,10)+":"+time.substring(10,12)+":"+time.substring(12,14);
        MyLog.e(MyLog.isDebug()?"formatHMS":"");
        }
        return timeFormat;
    }

    public static String getCurrentHMS(){
        init();
        // No padding or separators: 9:05:02 becomes 952.
        return ""+mHour+mMinuts+mSecond;

    }
    public static String getCurrentDateFormat(){
        init();
        return ""+ mYear+"-"+mMonth+"-"+mDate;
    }
}
