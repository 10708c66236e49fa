/*
 * Serializable response model for commission figures: three boxed totals and a list of per-month
 * rows holding the same kinds of amounts. Only getters exist, so values come from the response.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 佣金
 *
 * Commission totals with one row per month.
 */
public class CommsionModel extends Content {

    /**
     * Every amount in this file is a boxed Double, null when the response leaves it out.
     */
    private Double salesAmount;
    private Double totalCommission;
    private Double totalPerformance;
    private List<MonthCommissionsBean> monthCommissions;

    public Double getSalesAmount() {
        return salesAmount;
    }

    public Double getTotalCommission() {
        return totalCommission;
    }

    public Double getTotalPerformance() {
        return totalPerformance;
    }

    public List<MonthCommissionsBean> getMonthCommissions() {
        return monthCommissions;
    }

    /**
     * One month's figures. ym is the month as "yyyyMM".
     */
    public static class MonthCommissionsBean extends Content {

        /**
         * Fixed-width yyyyMM text, so ordering these strings as text also orders the months.
         */
        private String ym;
        private Double commission;
        private Double performance;
        private Double signAmount;

        public String getYm() {
            return ym;
        }

        public Double getCommission() {
            return commission;
        }

        public Double getPerformance() {
            return performance;
        }

        public Double getSignAmount() {
            return signAmount;
        }
    }
}
