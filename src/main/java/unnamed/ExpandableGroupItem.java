/*
 * Expandable category row of the asset allocation list. Its children are ProductChildItem rows,
 * and getItemType tells the adapter to lay it out as a group.
 */
package unnamed;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资产明细 分类条目（可展开），子项为该分类下的产品
 */
public class ExpandableGroupItem extends AbstractExpandableItem<ProductChildItem> implements MultiItemEntity {

    public String name;
    public double percent;
    /**
     * The category's chart colour; the row's circle is filled with it.
     */
    public int color;

    public ExpandableGroupItem(String name, double percent, int color) {
        this.name = name;
        this.percent = percent;
        this.color = color;
    }

    @Override
    public int getItemType() {
        // Every group returns the same constant, so the adapter picks the group layout for all of
        // them.
        return AllocationTreeAdapter.TYPE_GROUP;
    }
}
