package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 佣金
 *
 * Commission totals with one row per month.
 */
public class CommsionModel extends Content {

    private Double salesAmount;
    private Double totalCommission;
    private Double totalPerformance;
    private List<MonthCommissionsBean> monthCommissions;

    public Double getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(Double salesAmount) {
        this.salesAmount = salesAmount;
    }

    public Double getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(Double totalCommission) {
        this.totalCommission = totalCommission;
    }

    public Double getTotalPerformance() {
        return totalPerformance;
    }

    public void setTotalPerformance(Double totalPerformance) {
        this.totalPerformance = totalPerformance;
    }

    public List<MonthCommissionsBean> getMonthCommissions() {
        return monthCommissions;
    }

    public void setMonthCommissions(List<MonthCommissionsBean> monthCommissions) {
        this.monthCommissions = monthCommissions;
    }

    /**
     * One month's figures. ym is the month as "yyyyMM".
     */
    public static class MonthCommissionsBean extends Content {

        private String ym;
        private Double commission;
        private Double performance;
        private Double signAmount;

        public String getYm() {
            return ym;
        }

        public void setYm(String ym) {
            this.ym = ym;
        }

        public Double getCommission() {
            return commission;
        }

        public void setCommission(Double commission) {
            this.commission = commission;
        }

        public Double getPerformance() {
            return performance;
        }

        public void setPerformance(Double performance) {
            this.performance = performance;
        }

        public Double getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(Double signAmount) {
            this.signAmount = signAmount;
        }
    }
}
