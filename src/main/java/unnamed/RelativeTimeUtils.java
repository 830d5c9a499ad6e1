/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short Chinese relative-time label.
 * parseToCalendar parses the text, and formatRelativeTime measures the gap to the current time.
 * Gaps within the same local date, or under one whole day, become seconds, minutes or hours. One
 * and two days become the words for yesterday and the day before, three to ten days a day count,
 * and anything older the plain date. Formatters are kept in ThreadLocals because SimpleDateFormat
 * is not thread-safe, which gives each thread its own instance.
 */
package unnamed;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 相对时间
 */
public class RelativeTimeUtils {

    /**
     * Each thread creates its formatter on its first get() and reuses it afterwards.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {

        protected SimpleDateFormat initialValue() {
            return createDateTimeFormat();
        }

        protected SimpleDateFormat createDateTimeFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };


    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {

        protected SimpleDateFormat initialValue() {
            return createDateFormat();
        }

        protected SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }

    };

    public static String formatRelativeTime(String dateTimeText) {

        String datefloat = "";//计算结果，最总返回
        int days = 0;//天数
        Calendar pcal = parseToCalendar(dateTimeText);
        // Unparseable input returns "Unknown" instead of throwing.
        if (pcal == null) {
            return "Unknown";
        }
        Calendar cal1 = Calendar.getInstance();//这里是实例当前日历类
        String curDate = DATE_FORMAT.get().format(cal1.getTime()); //将Calendar类型数据转换为String型数据，与参数类型没关系
        Log.i("------------", "----测试时间curDate-----" + curDate);
        String paramDate = DATE_FORMAT.get().format(pcal.getTime());
        Log.i("------------", "----测试时间paramDate-----" + paramDate);
        // Same calendar day on the device. Elapsed time is converted as it is, so 1 hour elapsed
        // shows "1小时前" and 30 minutes shows "30分钟前".
        if (curDate.equals(paramDate)) {
            //            cal1.getTimeInMillis()   表示起是时间到现在时间相差多少毫秒
            int dateHours = (int) ((cal1.getTimeInMillis() - pcal.getTimeInMillis()) / 3600000);//同一天中相差多少小时
            // A timestamp slightly in the future gives a negative gap that rounds to 0 hours and 0
            // minutes. The seconds branch then shows 1秒前: 30 seconds ahead gives -30, and Math.max
            // raises it to 1.
            if (dateHours == 0) {//多少小时前

                int dateMinute = (int) ((cal1.getTimeInMillis() - pcal.getTimeInMillis()) / (60 * 1000));//// 多少分钟前

                if (dateMinute == 0) {

                    int dateS = (int) ((cal1.getTimeInMillis() - pcal.getTimeInMillis()) / 1000);//多少秒前

                    // At least one second is shown, so a timestamp equal to now reads 1秒前, not
                    // 0秒前.
                    datefloat = Math.max(dateS, 1) + "秒前";
                } else {
                    datefloat = dateMinute + "分钟前";
                }

            } else {
                datefloat = dateHours + "小时前";
            }
        } else {

            //得到几天前,然后得到是多少小时,或者多少分钟前
            float curday = cal1.getTimeInMillis() / (24 * 60 * 60 * 1000F);
            // Both values are counts of 24-hour units since the epoch, so days measures elapsed
            // time, not calendar dates, truncated toward zero. For example, 1.9 elapsed days gives
            // 1, and float precision limits this to a few minutes.
            float pDay = pcal.getTimeInMillis() / (24 * 60 * 60 * 1000F);

            // Across a date change with under a day elapsed, days is 0. For example, from 23:50 to
            // 00:10 is 20 minutes, which yields 20分钟前.
            days = (int) (curday - pDay);

            if (days == 0) {

                int dateHours = (int) ((cal1.getTimeInMillis() - pcal.getTimeInMillis()) / 3600000);//同一天中相差多少小时
                if (dateHours == 0) {//多少小时前

                    int dateMinute = (int) ((cal1.getTimeInMillis() - pcal.getTimeInMillis()) / (60 * 1000));//// 多少分钟前

                    if (dateMinute == 0) {

                        int dateS = (int) ((cal1.getTimeInMillis() - pcal.getTimeInMillis()) / 1000);//多少秒前

                        datefloat = Math.max(dateS, 1) + "秒前";
                    } else {
                        datefloat = dateMinute + "分钟前";
                    }

                } else {
                    datefloat = dateHours + "小时前";
                }
            } else if (days == 1) {
                // For example, 30 elapsed hours across a date change gives 1.25, which truncates
                // to 1 and shows 昨天.
                datefloat = "昨天";
            } else if (days == 2) {
                datefloat = "前天";
            } else if (days > 2 && days <= 10) {
                datefloat = days + "天前";
            } else if (days > 10) {
                // More than ten days shows the parsed date itself in yyyy-MM-dd form.
                datefloat = DATE_FORMAT.get().format(pcal.getTime());//2010-11-11
            }
        }
        return datefloat;
    }

    public static Calendar parseToCalendar(String dateTimeText) {
        Calendar cal = Calendar.getInstance();
        try {
            // Lenient parsing rolls out-of-range fields over instead of failing, so only text that
            // does not fit the pattern returns null.
            cal.setTime(DATE_TIME_FORMAT.get().parse(dateTimeText));

            return cal;
        } catch (ParseException e) {
            return null;
        }
    }
}
