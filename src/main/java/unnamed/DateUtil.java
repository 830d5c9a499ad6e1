package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of chat messages and conversations, kept as text in a given pattern
 * (e.g. "yyyy-MM-dd HH:mm:ss"; longer text such as trailing milliseconds is ignored).
 */
public class DateUtil {

    /**
     * Time of a message row: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm". Text that does not parse is returned as it is.
     */
    public static String formatTime(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            return time;
        }
        int days = daysBeforeToday(date);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        } else if (isThisYear(date)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Time of a conversation in the list: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else
     * "yyyy-MM-dd". Text that does not parse is returned as it is.
     */
    public static String formatListTime(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            return time;
        }
        int days = daysBeforeToday(date);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天";
        } else if (isThisYear(date)) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * Milliseconds from earlier to later; Long.MAX_VALUE when either does not parse, so callers
     * treat it as a long gap.
     */
    public static long timeDifference(String earlier, String later, String pattern) {
        Date from = parse(earlier, pattern);
        Date to = parse(later, pattern);
        if (from == null || to == null) {
            return Long.MAX_VALUE;
        }
        return to.getTime() - from.getTime();
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 0 for today, 1 for yesterday, and so on; negative for future days. */
    private static int daysBeforeToday(Date date) {
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static boolean isThisYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }
}
