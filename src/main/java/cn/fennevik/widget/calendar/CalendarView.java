/*
 * A month calendar built once from a weekday header and a fixed 6x7 grid of DayView cells.
 * refreshCalendar rewrites every cell for the month held in currentCalendar and hides the unused
 * rows. Tapping a cell selects its day and moves currentCalendar onto it. goToNextMonth and
 * goToPreviousMonth move to the 1st of the neighbouring month. Both paths redraw and then notify
 * their own listener. Marked days come from a SelectedDayDecorator built over a set of CalendarDay
 * and get a dot only while indicators are switched on.
 */
package cn.fennevik.widget.calendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.widget.calendar.Util.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import unnamed.CalendarUtils;
import unnamed.DayDecorator;
import unnamed.OnDateChangedListener;
import unnamed.OnDateSelectedListener;
import unnamed.SelectedDayDecorator;

/**
 * 月历:一行星期标题(周一开始)和最多六行日期格子。
 * 可翻月、点选某一天,被标记的天在数字下方显示圆点。
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Six rows cover the worst case. A 31-day month whose 1st falls in the last column needs 6 +
     * 31 = 37 cells, which rounds up to six weeks.
     */
    private static final int WEEK_ROWS = 6;
    private static final int DAYS_PER_WEEK = 7;

    /**
     * 当前日期:翻月后为该月1日,点选后为选中的那天
     */
    private Calendar currentCalendar;
    /**
     * Compared with equals, so a new CalendarDay with the same year, month and day matches.
     */
    private CalendarDay selectedDay;
    /**
     * Captured once in the constructor and used only to colour that day's number.
     */
    private CalendarDay today;

    private final List<LinearLayout> weekRows = new ArrayList<>();
    private final List<DayView> dayViews = new ArrayList<>();

    /**
     * 标记的天由它判断
     */
    private DayDecorator markDecorator;
    private boolean indicatorsVisible;

    private OnDateChangedListener onMonthChangedListener;
    private OnDateSelectedListener onDateSelectedListener;

    private int textColor;
    private int selectedTextColor;
    private int selectedBackgroundColor;
    private int todayTextColor;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textColor = ContextCompat.getColor(context, R.color.c3);
        selectedTextColor = ContextCompat.getColor(context, R.color.c1);
        selectedBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        todayTextColor = ContextCompat.getColor(context, R.color.colorAccent);

        currentCalendar = CalendarUtils.createNowCalendar();
        today = CalendarDay.from(currentCalendar);
        selectedDay = today;

        initWeekTitle();
        initDays();
        refreshCalendar();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initWeekTitle() {
        LinearLayout titleRow = new LinearLayout(getContext());
        titleRow.setOrientation(HORIZONTAL);
        for (int i = 1; i <= DAYS_PER_WEEK; i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.c29));
            // If the weekday name lookup throws, that header cell stays blank instead of breaking
            // construction of the whole view.
            try {
                title.setText(new CalendarUtils.WeekDay(i).getShortName(getContext()));
            } catch (Exception e) {
                title.setText("");
            }
            titleRow.addView(title, new LayoutParams(0, dp(32), 1));
        }
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void initDays() {
        for (int row = 0; row < WEEK_ROWS; row++) {
            LinearLayout weekRow = new LinearLayout(getContext());
            weekRow.setOrientation(HORIZONTAL);
            for (int col = 0; col < DAYS_PER_WEEK; col++) {
                DayView dayView = new DayView(getContext());
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Every cell shares this view as its click listener. The tag set in
                // refreshCalendar tells onClick which day was tapped.
                dayView.setOnClickListener(this);
                weekRow.addView(dayView, new LayoutParams(0, dp(40), 1));
                dayViews.add(dayView);
            }
            weekRows.add(weekRow);
            addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 按 currentCalendar 所在的月重画所有格子
     */
    private void refreshCalendar() {
        Calendar month = CalendarUtils.createCalendar(currentCalendar.getTime());
        CalendarUtils.setToFirstOfMonth(month);
        // offset is the number of blank cells before the 1st, taken as the weekday index of the
        // 1st minus one.
        int offset = CalendarUtils.getWeekDayIndex(month, false) - 1;
        int maxDay = CalendarUtils.getMaxDayOfMonth(month);
        int year = CalendarUtils.getYear(month);
        // Calendar months are 0-based, so one is added to get the 1..12 month that CalendarDay
        // uses.
        int monthValue = CalendarUtils.getMonth(month) + 1;

        for (int i = 0; i < dayViews.size(); i++) {
            DayView dayView = dayViews.get(i);
            // Maps a cell index to a day of the month. With offset 3, cells 0 to 2 stay blank and
            // cell 3 shows the 1st.
            int dayOfMonth = i - offset + 1;
            // Cells outside the month are blanked, disabled and untagged. Their null tag makes
            // onClick ignore them even if a click arrives.
            if (dayOfMonth < 1 || dayOfMonth > maxDay) {
                dayView.setText("");
                dayView.setIndicatorVisible(false);
                dayView.setBackgroundColor(0);
                dayView.setEnabled(false);
                dayView.setTag(null);
                continue;
            }
            CalendarDay day = CalendarDay.from(dayOfMonth, monthValue, year);
            dayView.bind(day);
            dayView.setTag(day);
            dayView.setEnabled(true);
            decorateDay(dayView, day);
        }

        // 只显示用到的行
        int usedRows = (offset + maxDay + DAYS_PER_WEEK - 1) / DAYS_PER_WEEK;
        for (int row = 0; row < weekRows.size(); row++) {
            weekRows.get(row).setVisibility(row < usedRows ? VISIBLE : GONE);
        }
    }

    private void decorateDay(DayView dayView, CalendarDay day) {
        // The selected style overrides the today colour. Only an unselected today gets
        // todayTextColor.
        if (day.equals(selectedDay)) {
            dayView.setBackgroundColor(selectedBackgroundColor);
            dayView.setTextColor(selectedTextColor);
            dayView.setIndicatorColor(selectedTextColor);
        } else {
            dayView.setBackgroundColor(0);
            dayView.setTextColor(day.equals(today) ? todayTextColor : textColor);
            dayView.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.c11));
        }
        // bind has already hidden the indicator, so only days the decorator accepts get a dot. The
        // decorator can then change the cell further.
        if (indicatorsVisible && markDecorator != null && markDecorator.shouldDecorate(day)) {
            dayView.setIndicatorVisible(true);
            markDecorator.decorate(dayView);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof CalendarDay)) {
            return;
        }
        CalendarDay day = (CalendarDay) tag;
        // Tapped cells always belong to the month on screen, so moving currentCalendar to the day
        // keeps the same month and makes getCurrentDate return the tapped day.
        selectedDay = day;
        currentCalendar = CalendarUtils.createCalendar(day.getDate());
        refreshCalendar();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(day.getDate());
        }
    }

    /**
     * 当前日期:翻月后为该月1日,点选后为选中的那天
     */
    public Date getCurrentDate() {
        return currentCalendar.getTime();
    }

    public void goToNextMonth() {
        changeMonth(1);
    }

    public void goToPreviousMonth() {
        changeMonth(-1);
    }

    private void changeMonth(int amount) {
        // Moving to the 1st before adding means the listener and getCurrentDate always report the
        // 1st of the new month, whatever day was selected before.
        CalendarUtils.setToFirstOfMonth(currentCalendar);
        currentCalendar.add(Calendar.MONTH, amount);
        refreshCalendar();
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onDateChanged(currentCalendar.getTime());
        }
    }

    /**
     * 是否在标记的天下方显示圆点
     */
    public void setIndicatorsVisibility(boolean visible) {
        this.indicatorsVisible = visible;
        // Redraws immediately, so the change shows without waiting for a month change.
        refreshCalendar();
    }

    /**
     * 设置标记的天,替换之前的标记
     */
    public void setMarkedDays(Collection<CalendarDay> days) {
        // The days are copied into a HashSet, so later changes to the caller's collection have no
        // effect and lookups rely on CalendarDay's equals and hashCode. A null collection makes
        // the HashSet constructor throw.
        markDecorator = new SelectedDayDecorator(0, new HashSet<>(days));
        refreshCalendar();
    }

    /**
     * 翻月回调,参数为新月份的1日
     */
    public void setOnMonthChangedListener(OnDateChangedListener listener) {
        this.onMonthChangedListener = listener;
    }

    /**
     * 点选某一天的回调
     */
    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }
}
