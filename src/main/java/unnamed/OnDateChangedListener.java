package unnamed;

import java.util.Date;

public interface OnDateChangedListener
{
    /**
     * 选择日期的变化回调事件
     * @param date 选择的Date;
     */
    void onDateChanged(Date date);
}
