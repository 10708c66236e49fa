package cn.fennevik.net.api2.content;

import java.util.List;

/**
 * 新增/修改资产配置方案的分类参数
 *
 * One category of a plan as sent to the add and update endpoints; the list of these is turned
 * into JSON, so the field names are the keys the server reads.
 */
public class RequestAddAllocationPlan {

    /**
     * id : id of the category row inside the plan; 0 for a new row
     * categoryId : product category id; negative for a custom category
     * ratio : share of the total in percent
     */

    private long id;
    private long categoryId;
    private String categoryName;
    private Double ratio;
    private List<AssetsProduct> assetsProduct;

    public void setId(long id) {
        this.id = id;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setAssetsProduct(List<AssetsProduct> assetsProduct) {
        this.assetsProduct = assetsProduct;
    }

    /**
     * One product of the category.
     */
    public static class AssetsProduct {

        /**
         * id : id of the product row inside the plan; 0 for a new row
         * amountType : 1 = amount, 2 = fee
         */

        private long id;
        private long productId;
        private Double amount;
        private int amountType;

        public void setId(long id) {
            this.id = id;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }
    }
}
