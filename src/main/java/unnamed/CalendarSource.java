package unnamed;

import cn.fennevik.widget.calendar.Util.CalendarDay;

import java.util.ArrayList;
import java.util.Date;

/**
 * Handles provisions of number of days
 */

public interface CalendarSource
{
    ArrayList<CalendarDay> getDays();
    Date getDate();
    boolean isSelected();
}
