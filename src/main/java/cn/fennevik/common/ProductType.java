package cn.fennevik.common;

/**
 * 产品大类目
 */

public enum ProductType {


    P2P(1),//P2P
    TRUST_PLAN(2),//信托计划
    ASSET_MANAGEMENT_PLAN(3),//资管计划
    STOCK_PRIVATE_FUND(4),//股权私募基金
    SECURITY_PRIVATE_FUND(5),//证券私募基金
    PUBLIC_FUND(6),//公募基金
    OVERSEAS_INVEST(7),//海外投资
    MOTHER_FUND(8),//母基金
    INSURE(9);//保险

    private int type;

    ProductType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
