/*
 * Serializable response model for one asset-allocation plan: plan-level figures and sharing flags,
 * then a tree of categories, each holding the products put into it. The plan itself only has
 * getters. CategoryListBean has setters for all its fields, and ProductListBean has setters for
 * the product id, name, amount, amount type and currency. This lets the nested rows be built or
 * edited on the device after the response is read.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 资产配置方案
 *
 * One asset-allocation plan or template, from the asset list and detail endpoints. A negative
 * owner marks a template; riskName then holds comma-separated risk tags.
 */
public class AssetAllocationModel extends Content {

    /**
     * shareCfg : 1 = the plan may be shared
     * sendTime : when the plan was sent to the investor, epoch milliseconds; null if not sent
     */

    private long id;
    private String outId;
    private String name;
    private String introduction;
    /**
     * Boxed, so it stays null when the response leaves it out; unboxing it into a double without a
     * null check throws NullPointerException.
     */
    private Double totalAmount;
    /**
     * Primitive, so an absent owner reads as 0, which is not negative and so counts as a plan
     * rather than a template.
     */
    private int owner;
    private String riskName;
    private Long sendTime;
    private int shareCfg;
    private int shareConfigValue;
    /**
     * Stays null if the response leaves the field out, so a loop over it needs a null check first.
     */
    private List<CategoryListBean> categoryList;

    public long getId() {
        return id;
    }

    public String getOutId() {
        return outId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public int getOwner() {
        return owner;
    }

    public String getRiskName() {
        return riskName;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public int getShareCfg() {
        return shareCfg;
    }

    public int getShareConfigValue() {
        return shareConfigValue;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    /**
     * One category of the plan, with its share of the total in percent.
     */
    public static class CategoryListBean extends Content {

        /**
         * id : id of this category row inside the plan
         * categoryId : product category id; negative for a custom category
         */

        private long id;
        private long categoryId;
        private String categoryName;
        /**
         * Percent, not a fraction: 25.0 stands for a quarter, so with a totalAmount of 200000 the
         * category holds 50000. Boxed, so null when absent.
         */
        private Double ratio;
        private List<ProductListBean> productList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Double getRatio() {
            return ratio;
        }

        public void setRatio(Double ratio) {
            this.ratio = ratio;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Keeps the caller's list object itself, not a copy, so later changes to that list show up
         * in this bean.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product of a category, with its amount or fee.
         */
        public static class ProductListBean extends Content {

            /**
             * id : id of this product row inside the plan
             * amountType : 1 = amount, 2 = fee
             */

            private long id;
            /**
             * Id of the product itself, unlike id above, which names this row inside the plan; of
             * the two, only this one has a setter.
             */
            private long productId;
            private String productName;
            /**
             * Boxed like totalAmount, so null when absent.
             */
            private Double amount;
            private int amountType;
            private String currencyStr;
            private int property;
            private int newTemplate;
            private int status;
            private String productReview;
            private String smallPic;
            private String outId;
            /**
             * Primitive, so a missing value reads as 0.
             */
            private int riskValue;
            /**
             * Primitive double: a missing value reads as 0.0, never null, unlike amount.
             */
            private double minAmount;

            public long getId() {
                return id;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public int getAmountType() {
                return amountType;
            }

            public void setAmountType(int amountType) {
                this.amountType = amountType;
            }

            public String getCurrencyStr() {
                return currencyStr;
            }

            public void setCurrencyStr(String currencyStr) {
                this.currencyStr = currencyStr;
            }

            public int getProperty() {
                return property;
            }

            public int getNewTemplate() {
                return newTemplate;
            }

            public int getStatus() {
                return status;
            }

            public String getProductReview() {
                return productReview;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public String getOutId() {
                return outId;
            }

            public int getRiskValue() {
                return riskValue;
            }

            public double getMinAmount() {
                return minAmount;
            }
        }
    }
}
