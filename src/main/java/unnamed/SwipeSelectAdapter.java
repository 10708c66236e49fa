/*
 * Binds date-reminder rows that act as swipe-to-delete items in normal mode and as checkable items
 * in edit mode. A row counts as deletable only when canDelete is true; null counts as false. The
 * adapter tracks open swipe layouts so that opening one closes the others, and closeAllSwipes lets
 * callers close them all. Each check change is written to the item and passed to the optional
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.DateTipModel;
import cn.fennevik.widget.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期的列表
 */
public class SwipeSelectAdapter extends BaseQuickAdapter<DateTipModel.DateBean, BaseViewHolder> {


    /**
     * Receives the adapter position and the new state for each check change, including changes
     * made while a row is being bound.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

    private OnItemCheckedListener listener;
    /**
     * Open swipe layouts; the delegate below keeps this list to at most one entry.
     */
    private List<BGASwipeItemLayout> swipeLayouts = new ArrayList<>();
    private boolean editMode = false;

    public SwipeSelectAdapter(int layoutResId, List<DateTipModel.DateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateTipModel.DateBean item) {
        bindDate(helper, item);
    }

    /**
     * Read only while binding, so rows on screen keep their mode until they are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * 绑定日期
     *
     * @param holder
     * @param date
     */
    protected void bindDate(final BaseViewHolder holder, final DateTipModel.DateBean date) {
        holder.setText(R.id.textview, date.getMemo());
        holder.addOnClickListener(R.id.tv_item_bgaswipe_delete);
        final CheckBox checkBox = holder.getView(R.id.checkbox);
        /*重置监听*/
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onItemChecked(holder.getPosition(), isChecked);
                }
                date.setChecked(isChecked);
            }
        });
        holder.addOnClickListener(R.id.tv_item_bgaswipe_delete);

        BGASwipeItemLayout swipeLayout = holder.getView(R.id.sil_item_bgaswipe_root);
        final Boolean canDelete = date.getCanDelete();

        if (editMode) {
            // In edit mode the checkbox area shows only for deletable rows, and swiping is off.
            holder.setVisible(R.id.rl_checkbox, canDelete != null ? canDelete : false);
            swipeLayout.setSwipeAble(false);
            holder.setOnClickListener(R.id.textview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the text toggles the box for a deletable row; the box's change
                    // listener then reports the new value and stores it on the item again.
                    if (canDelete == null || !canDelete) {
                        return;
                    }
                    date.setChecked(!checkBox.isChecked());
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        } else {
            holder.setVisible(R.id.rl_checkbox, false);
            // In normal mode there is no checkbox, swiping depends on deletability, and text taps
            // go to the item-child callback.
            swipeLayout.setSwipeAble(canDelete != null ? canDelete : false);
            holder.addOnClickListener(R.id.textview);
        }

        checkBox.setChecked(date.isChecked());

        swipeLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing the tracked layouts before adding this one keeps at most one open.
                closeAllSwipes();
                swipeLayouts.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                swipeLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeAllSwipes();
            }
        });
    }

    public void setOnItemCheckedListener(OnItemCheckedListener l) {
        this.listener = l;
    }

    /**
     * Animates each tracked layout closed, then forgets all of them.
     */
    public void closeAllSwipes() {
        for (BGASwipeItemLayout swipeLayout : swipeLayouts) {
            swipeLayout.closeWithAnim();
        }
        swipeLayouts.clear();
    }
}
