/*
 * Plain data holder for one allocation entry: a name, a percent, an amount, a level, a rate and a
 * list of product beans from AssetAllocationModel. The constructor fills name, percent, level and
 * products. Amount and rate stay 0 until their setters run. Every field has a matching getter and
 * setter, and none of them checks its input.
 */
package unnamed;

import cn.fennevik.net.api2.content.AssetAllocationModel;

import java.util.List;

public class AllocationItem {

    private String name;
    private double percent;
    private double amount;
    private int level = 0;
    private List<AssetAllocationModel. CategoryListBean.ProductListBean> products;
    private double rate = 0;

    public AllocationItem(String name, double percent, int level, List<AssetAllocationModel.CategoryListBean.ProductListBean> products) {
        this.name = name;
        this.percent = percent;
        this.level = level;
        // Keeps the caller's list reference rather than a copy, so a change made through either
        // reference is seen by both.
        this.products = products;
    }

    public List<AssetAllocationModel.CategoryListBean.ProductListBean> getProducts() {
        return products;
    }

    public void setProducts(List<AssetAllocationModel.CategoryListBean.ProductListBean> products) {
        this.products = products;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
