/*
 * Binds workroom grid entries, each with an icon and a title. A red dot is shown on the
 * work-calendar and booking entries according to two flags the screen sets.
 */
package unnamed;

import cn.fennevik.R;
import cn.fennevik.ui.main.workroom.WorkRoomItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 工作室九宫格:图标、名称,工作日历和预约两项可显示红点
 */
public class WorkRoomAdapter extends BaseQuickAdapter<WorkRoomItem, BaseViewHolder> {

    private boolean workDateDotVisible;
    private boolean bespeakDotVisible;

    public WorkRoomAdapter(int layoutResId, List<WorkRoomItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkRoomItem item) {
        helper.setImageResource(R.id.iv_icon, item.getDrawableResource());
        helper.setText(R.id.tv_name, item.getTitle());
        boolean dotVisible = false;
        // Entries are matched by reference against the WorkDatePage and BespeakPage constants.
        // Every other entry always hides the dot.
        if (item == WorkRoomItem.WorkDatePage) {
            dotVisible = workDateDotVisible;
        } else if (item == WorkRoomItem.BespeakPage) {
            dotVisible = bespeakDotVisible;
        }
        helper.setVisible(R.id.view_dot, dotVisible);
    }

    /**
     * 工作日历有新提醒时显示红点
     */
    public void setWorkDateDotVisible(boolean visible) {
        // Only stores the flag. The grid shows the change after the caller triggers a rebind, such
        // as notifyDataSetChanged.
        this.workDateDotVisible = visible;
    }

    /**
     * 有新预约时显示红点
     */
    public void setBespeakDotVisible(boolean visible) {
        // Like the calendar flag, this takes effect on the next bind of the booking entry.
        this.bespeakDotVisible = visible;
    }
}
