package unnamed;

import java.util.Date;

public interface OnDateSelectedListener
{
    /**
     * 点击选中某一天的回调事件
     * @param date 选中的Date;
     */
    void onDateSelected(Date date);
}
