/*
 * Lets a calendar test each day and style the DayView of matching ones.
 */
package unnamed;

import cn.fennevik.widget.calendar.DayView;
import cn.fennevik.widget.calendar.Util.CalendarDay;

public interface DayDecorator
{
    /**
     * 决定某一天的View是否需要设置特定的样式;
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * 将特定的样式设置到View上;
     */
    void decorate(DayView view);
}
