/*
 * Matches calendar days against a private copy of the given set and logs each lookup.
 */
package unnamed;

import android.util.Log;

import cn.fennevik.widget.calendar.DayView;
import cn.fennevik.widget.calendar.Util.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.HashSet;

/**
 * 为View中的特定的部分设置样式;
 */

public class SelectedDayDecorator implements DayDecorator
{

    private final int styleId;
    private final HashSet<CalendarDay> days;

    public SelectedDayDecorator( final int styleId, HashSet<CalendarDay> days)
    {
        this.styleId = styleId;
        // Because of the copy, later changes to the caller's set do not change which days match.
        this.days = new HashSet<>(days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay CalendarDay)
    {
        Log.d("Decorate: ","Day "+new SimpleDateFormat("d/MM/yyyy").format(CalendarDay.getDate())+" "+days.contains(CalendarDay));
        // Membership depends on CalendarDay's equals and hashCode.
        return days.contains(CalendarDay);
    }

    @Override
    public void decorate(DayView view)
    {
    }
}
