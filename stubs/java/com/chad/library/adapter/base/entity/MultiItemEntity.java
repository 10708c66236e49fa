// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), interface
// entity.MultiItemEntity: an item that tells BaseMultiItemQuickAdapter its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
