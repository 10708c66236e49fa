/*
 * Formats dates and numbers for display and parses them back. Each call uses a fresh
 * SimpleDateFormat or DecimalFormat with the China locale and the default time zone. The parsing
 * methods return 0 instead of throwing.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与数字的格式化
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /** 不含空格和冒号，可用于文件名 */
    private static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmss";
    private static final String YEAR_MONTH_PATTERN = "yyyy年MM月";

    private DateUtils() {
    }

    /**
     * 毫秒时间 → yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间 → yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(long millis) {
        return formatDateTime(new Date(millis));
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 毫秒时间 → yyyyMMddHHmmss
     */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat(TIMESTAMP_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 年月数字(如 20170101 或 201701) → 2017年01月
     */
    public static String formatYearMonth(long ym) {
        String s = String.valueOf(ym);
        if (s.length() < 6) {
            return s;
        }
        try {
            // Only the first six digits are read, so 20170101 and 201701 both give 2017年01月.
            // SimpleDateFormat is lenient by default, so 201713 rolls over to 2018年01月 rather than
            // failing.
            Date date = new SimpleDateFormat("yyyyMM", Locale.CHINA).parse(s.substring(0, 6));
            return new SimpleDateFormat(YEAR_MONTH_PATTERN, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return s;
        }
    }

    /**
     * 秒数 → mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatSeconds(long seconds) {
        // Example: 3725 gives h 1, m 2, s 5, printed as 01:02:05. 125 gives h 0 and prints 02:05.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * yyyy-MM-dd → 毫秒时间，无法解析时为 0
     */
    public static long parseDate(String date) {
        try {
            // The result is midnight of that day in the default time zone. Parsing stops after the
            // pattern, so trailing text after the date is ignored.
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 金额，两位小数，如 1234.5 → 1234.50
     */
    public static String formatAmount(Number amount) {
        return format("0.00", amount);
    }

    /**
     * 百分数的数值部分，最多两位小数，如 25.0 → 25，33.333 → 33.33
     */
    public static String formatPercent(Number percent) {
        return format("0.##", percent);
    }

    private static String format(String pattern, Number value) {
        DecimalFormat df = new DecimalFormat(pattern);
        // Uses HALF_UP instead of DecimalFormat's default HALF_EVEN: 0.125 becomes 0.13 with
        // pattern 0.00, not 0.12.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * 为 null 或无法解析时为 0
     */
    public static double parseDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
