/*
 * Holds one month's sales performance figures: a month key, a sales target, a foreign-currency
 * signing amount as text and two completion ratios. Every value is stored exactly as supplied,
 * with no calculation.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 历史业绩
 */

public class HistoryPerformanceModel extends Content {

    /**
     * ym : 20170101
     * saleTarget : 5.0E7
     * signAmountForeignCurrency :
     * signCompletion : 1.316
     * performance : 658000.0
     * performanceCompletion : 0.01316
     */

    private long ym;//业绩月份
    private double saleTarget;//销售目标
    /**
     * Text rather than a number, and empty in the sample, so parse it before doing any arithmetic.
     */
    private String signAmountForeignCurrency;//外币签约金额
    private double signCompletion;//签约达成率
    private double performance;//业绩
    /**
     * The sample ratios are fractions, not percentages: 658000.0 / 5.0E7 = 0.01316. Values above 1
     * also occur, as signCompletion 1.316 shows.
     */
    private double performanceCompletion;//业绩达成率

    public long getYm() {
        return ym;
    }

    public void setYm(long ym) {
        this.ym = ym;
    }

    public double getSaleTarget() {
        return saleTarget;
    }

    public void setSaleTarget(double saleTarget) {
        this.saleTarget = saleTarget;
    }

    public String getSignAmountForeignCurrency() {
        return signAmountForeignCurrency;
    }

    public void setSignAmountForeignCurrency(String signAmountForeignCurrency) {
        this.signAmountForeignCurrency = signAmountForeignCurrency;
    }

    public double getSignCompletion() {
        return signCompletion;
    }

    public void setSignCompletion(double signCompletion) {
        this.signCompletion = signCompletion;
    }

    public double getPerformance() {
        return performance;
    }

    public void setPerformance(double performance) {
        this.performance = performance;
    }

    public double getPerformanceCompletion() {
        return performanceCompletion;
    }

    public void setPerformanceCompletion(double performanceCompletion) {
        this.performanceCompletion = performanceCompletion;
    }
}
