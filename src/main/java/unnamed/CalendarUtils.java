/*
 * Static date helpers that strip the time of day from Calendar values, read their fields and turn
 * DAY_OF_WEEK values into week indices. A WeekDay holder maps 1 to 7, Monday first, onto short
 * day-name strings.
 */
package unnamed;

import android.content.Context;

import cn.fennevik.R;

import java.util.Calendar;
import java.util.Date;

/**
* 辅助类
*/

public class CalendarUtils {


    /**
     * 处理初始化;
     *
     * @param day 基准日期;
     * @return Calendar
     */
    public static Calendar createCalendar(Date day) {
        Calendar calendar = Calendar.getInstance();
        if (day != null) {
            calendar.setTime(day);
        }
        // Copying the calendar onto itself clears every field and sets back only year, month and
        // day, so the time falls to midnight. A null day keeps the current date.
        copyDate(calendar, calendar);
        return calendar;
    }
    public static Calendar createNowCalendar() {
        Calendar calendar = Calendar.getInstance();
        copyDate(calendar, calendar);
        return calendar;
    }

    /**
     * 将基准Calendar设置为当月的第一天;
     *
     * @param cal Calendar
     */
    public static void setToFirstOfMonth(Calendar cal) {
        int year = getYear(cal);
        int month = getMonth(cal);
        // clear() also drops the time of day, leaving midnight on day 1 of the same month.
        cal.clear();
        cal.set(year, month, 1);
    }

    /**
     * Copy the date portion of one Calendar object to another.
     *
     * @param from the Calendar object to copy with
     * @param to   the Calendar object to copy into
     */
    public static void copyDate(Calendar from, Calendar to) {
        int year = getYear(from);
        int month = getMonth(from);
        int dom = getDayOfMonth(from);
        to.clear();
        to.set(year, month, dom);
    }

    /**
     * Return the day of the month.
     */
    public static int getDayOfMonth(Calendar cal) {
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Return the day of the week.
     */
    public static int getWeekDayIndex(Calendar cal, boolean startSunday) {
        return toWeekIndex(cal.get(Calendar.DAY_OF_WEEK), startSunday);
    }

    public static int getMonth(Calendar cal) {
        return cal.get(Calendar.MONTH);
    }

    public static int getYear(Calendar cal) {
        return cal.get(Calendar.YEAR);
    }

    public static int getMaxDayOfMonth(Calendar cal) {
        // Uses the actual length of the calendar's current month, so a leap-year February gives 29
        // and April gives 30.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 将星期值转换为索引;startSunday为false时周一为1,周日为7;
     */
    public static int toWeekIndex(int day, boolean startSunday) {
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. The Monday-first mapping turns Monday 2
        // into 1, Saturday 7 into 6, and Sunday into 7.
        if (startSunday) return day;
        else return (day == Calendar.SUNDAY) ? 7 : day - 1;
    }

    public static class WeekDay {
        private Integer day = null;

        /**
         * A null day fails on unboxing in this check, and values outside 1 to 7 throw. So every
         * built WeekDay holds 1 to 7, with 1 meaning Monday.
         */
        public WeekDay(@DayValue Integer day) throws Exception {
            if (day < 1 || day > 7)
                throw new Exception("Day must be between 1 and 7");
            this.day = day;
        }

        public Integer getDay() {
            return this.day;
        }

        public String getShortName(Context context) {
            Integer res = null;
            switch (this.day) {
                case 1:
                    res = R.string.monday_name_short;
                    break;
                case 2:
                    res = R.string.tuesday_name_short;
                    break;
                case 3:
                    res = R.string.wednesday_name_short;
                    break;
                case 4:
                    res = R.string.thursday_name_short;
                    break;
                case 5:
                    res = R.string.friday_name_short;
                    break;
                case 6:
                    res = R.string.saturday_name_short;
                    break;
                case 7:
                    res = R.string.sunday_name_short;
                    break;
                default:
                    // Not reached by constructed instances, since the constructor admits only 1 to
                    // 7.
                    return "getDay";
            }
            return context.getResources().getString(res);
        }
    }
}
