/*
 * Binds a two-level list of asset groups and their product children to rows, with one layout per
 * item type registered in the constructor. Group rows show the formatted percentage and name, a
 * colored dot, and an arrow that reflects whether the group is open. Tapping a group expands or
 * collapses it through the base adapter. A group bound with no children is removed later. Child
 * rows show the product name and pass taps to the listener from setListener, if one is set.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.fennevik.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 资产明细 展示资产占比 明细分层展示
 */

public class AllocationTreeAdapter extends BaseMultiItemQuickAdapter {

    public static final int TYPE_GROUP = 0;//可展开的分组
    public static final int TYPE_CHILD = 1;//子项

    public AllocationTreeAdapter(List data) {
        super(data);

        // bindItem switches on these same two constants, so a new item type needs both a layout
        // here and a case there.
        addItemType(TYPE_GROUP, R.layout.item_expandable_lv0);
        addItemType(TYPE_CHILD, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindItem(helper, (MultiItemEntity) o);
    }

    protected void bindItem(final BaseViewHolder holder, final MultiItemEntity item) {

        switch (item.getItemType()) {

            //资产分层
            case TYPE_GROUP:

                // Items of TYPE_GROUP must be ExpandableGroupItem instances, or this cast throws.
                final ExpandableGroupItem group = (ExpandableGroupItem) item;
                holder.setText(R.id.title,
                        DateUtils.formatPercent(group.percent)
                                +"% "
                                + group.name)
                        .setImageResource(R.id.iv,
                                group.isExpanded() ?
                                R.drawable.ic_bottom_gray_24dp :
                                R.drawable.ic_right_gray_24dp);

                List<ProductChildItem> items = group.getSubItems();
                // A null or empty child list counts as empty, so the group is dropped.
                if (items == null || items.size() == 0) {

                    //如果资产分类下面没有产品 则直接删除
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Posting puts the removal off until this bind has returned, so the
                            // data is not changed while the row is being bound.
                            remove(getParentPosition(item));
                        }
                    });
                }

                //设置颜色
                ImageView imageView = holder.getView(R.id.iv_circle);
                // mutate() gives this view its own drawable state, so setting the color does not
                // tint other rows that share the same background.
                GradientDrawable drawable = (GradientDrawable) imageView.getBackground().mutate();
                drawable.setColor(group.color);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, because earlier expands or collapses
                        // may have shifted this row.
                        int pos = holder.getAdapterPosition();
                        if (group.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;

                //资产的具体产品条目
            case TYPE_CHILD:
                final ProductChildItem child = (ProductChildItem) item;
                holder.setText(R.id.productName, child.productName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onChildClick(child);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Stays null until setListener is called, and until then child taps do nothing.
     */
    OnChildClickListener listener;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        public void onChildClick(ProductChildItem child);
    }
}
