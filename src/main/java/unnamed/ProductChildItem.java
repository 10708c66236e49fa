/*
 * Child row of the allocation tree list. It is a plain holder of product fields, filled once
 * through the constructor, and its item type tells the multi-type adapter which row layout to use.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资产明细 分类下的产品条目，字段供打开产品详情使用
 */
public class ProductChildItem implements MultiItemEntity {

    public String productName;
    public long productId;
    public int property;
    public int newTemplate;
    public int status;
    public String productReview;
    public String smallPic;
    public String outId;
    public int riskValue;
    public double minAmount;
    public String currencyStr;

    public ProductChildItem(String productName, long productId, int property, int newTemplate, int status,
                            String productReview, String smallPic, String outId, int riskValue,
                            double minAmount, String currencyStr) {
        this.productName = productName;
        this.productId = productId;
        this.property = property;
        this.newTemplate = newTemplate;
        this.status = status;
        this.productReview = productReview;
        this.smallPic = smallPic;
        this.outId = outId;
        this.riskValue = riskValue;
        this.minAmount = minAmount;
        this.currencyStr = currencyStr;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same type, whatever its fields hold, so the adapter lays out
        // all products with the child row view.
        return AllocationTreeAdapter.TYPE_CHILD;
    }
}
