package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 还款计划
 *
 * One period of a repayment plan; endDate is the pay date as text.
 */
public class PeriodPayModel extends Content {

    private int periods;
    private String endDate;
    private String repayAmount;

    public int getPeriods() {
        return periods;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRepayAmount() {
        return repayAmount;
    }
}
