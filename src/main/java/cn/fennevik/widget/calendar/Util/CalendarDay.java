/*
 * An immutable year, month and day value with the month kept 1-based. It is built from numbers or
 * from a Calendar, and getDate turns it back into a midnight Date. equals and hashCode compare all
 * three fields, so it works as a set or map key.
 */
package cn.fennevik.widget.calendar.Util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天(年、月、日),可作为集合的键使用
 */
public final class CalendarDay {

    private final int year;
    /**
     * 1 到 12
     */
    private final int month;
    private final int day;

    private CalendarDay(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * @param day   月中的日,1 起
     * @param month 月份,1 到 12
     * @param year  年
     */
    public static CalendarDay from(int day, int month, int year) {
        return new CalendarDay(day, month, year);
    }

    public static CalendarDay from(Calendar calendar) {
        // Calendar.MONTH is 0-based, so one is added to store 1..12.
        return new CalendarDay(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 当天零点(默认时区)
     */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field first, so the result is exactly midnight in the default time
        // zone and does not carry the time of the call.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Packs the fields as year, two month digits and two day digits. Year 10, month 3, day 5
        // gives 100305, so distinct valid days get distinct hashes.
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
