/*
 * Builds the start and end dates of the chart ranges as yyyy-MM-dd strings from the device's
 * current date. Each range start moves a fresh Calendar back by whole months, and every string
 * comes from a new formatter.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 净值走势图的日期区间(yyyy-MM-dd)：结束日期为今天，开始日期分别为一个月、三个月、半年、一年前
 */
public class ChartDates {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private ChartDates() {
    }

    /**
     * 近一月的开始日期
     */
    public static String firstRangeStart() {
        return monthsBefore(1);
    }

    /**
     * 近三月的开始日期
     */
    public static String secondRangeStart() {
        return monthsBefore(3);
    }

    /**
     * 近半年的开始日期
     */
    public static String thirdRangeStart() {
        return monthsBefore(6);
    }

    /**
     * 近一年的开始日期
     */
    public static String fourthRangeStart() {
        return monthsBefore(12);
    }

    /**
     * 结束日期：今天
     */
    public static String rangeEnd() {
        return format(Calendar.getInstance());
    }

    private static String monthsBefore(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day within the target month; for example, 31 March minus one
        // month gives the last day of February.
        calendar.add(Calendar.MONTH, -months);
        return format(calendar);
    }

    private static String format(Calendar calendar) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
