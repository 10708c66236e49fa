/*
 * Models a team summary: the current member count and its change, a reservation summary, an
 * investor summary, a list of key and count completion entries and a list of per-product
 * reservation rows. Each of the four static nested classes models one of those nested objects or
 * list elements, and all of them extend Content like the outer class. Nothing here computes
 * totals; every value, including amounts given as strings, is stored exactly as supplied.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 理财师- 我的团队
 */

public class MyTeamModel extends Content {

    /**
     * currentMember : 1
     * memberChange : -1
     * resevervationSummary : {"target":0,"totalSignAmount":0,"totalReservateAmount":"0"}
     * investorSummary : {"investorNum":0,"reservedInvestorNum":0,"newInvestorNum":0,"newReservedInvestorNum":0,"thisMonthInvestorNum":0}
     * completes : [{"key":"new_avg_investor_num","count":0},{"key":"new_avg_net_used","count":0},{"key":"avg_net_used","count":19368327}]
     * resevervations : [{"productId":260,"productName":"测试产品","signAmount":1499000,"reservateAmount":"14990"}]
     */

    private int currentMember;//当前的团队成员
    /**
     * Can be negative, as the sample -1 shows, so treat it as a signed difference, not a count.
     */
    private int memberChange;//与上个月相比
    private ResevervationSummaryBean resevervationSummary;//交易摘要,预约业绩
    private InvestorSummaryBean investorSummary;//投资人摘要
    /**
     * Each entry is a key and count pair rather than one field per metric, so readers must search
     * the list by key; a key that was not sent simply has no entry.
     */
    private List<CompletesBean> completes;//客户数达成
    /**
     * Null when unset; the getter returns this same list, so changes a caller makes to it show up
     * here.
     */
    private List<ResevervationsBean> resevervations;

    public int getCurrentMember() {
        return currentMember;
    }

    public void setCurrentMember(int currentMember) {
        this.currentMember = currentMember;
    }

    public int getMemberChange() {
        return memberChange;
    }

    public void setMemberChange(int memberChange) {
        this.memberChange = memberChange;
    }

    public ResevervationSummaryBean getResevervationSummary() {
        return resevervationSummary;
    }

    public void setResevervationSummary(ResevervationSummaryBean resevervationSummary) {
        this.resevervationSummary = resevervationSummary;
    }

    public InvestorSummaryBean getInvestorSummary() {
        return investorSummary;
    }

    public void setInvestorSummary(InvestorSummaryBean investorSummary) {
        this.investorSummary = investorSummary;
    }

    public List<CompletesBean> getCompletes() {
        return completes;
    }

    public void setCompletes(List<CompletesBean> completes) {
        this.completes = completes;
    }

    public List<ResevervationsBean> getResevervations() {
        return resevervations;
    }

    public void setResevervations(List<ResevervationsBean> resevervations) {
        this.resevervations = resevervations;
    }

    /**
     * Static, so instances can be created without an outer MyTeamModel.
     */
    public static class ResevervationSummaryBean extends Content {
        /**
         * target : 0
         * totalSignAmount : 0
         * totalReservateAmount : 0
         */

        private Double target;
        /**
         * totalSignAmount is a Double while totalReservateAmount is a String (quoted "0" in the
         * sample), so only the first can be used in arithmetic without parsing.
         */
        private Double totalSignAmount;
        private String totalReservateAmount;
        /**
         * A separate display string that is absent from the sample; it reads null when not sent,
         * and nothing keeps it in step with totalSignAmount.
         */
        private String totalSignAmountStr;

        public String getTotalSignAmountStr() {
            return totalSignAmountStr;
        }

        public void setTotalSignAmountStr(String totalSignAmountStr) {
            this.totalSignAmountStr = totalSignAmountStr;
        }

        public Double getTarget() {
            return target;
        }

        public void setTarget(Double target) {
            this.target = target;
        }

        public Double getTotalSignAmount() {
            return totalSignAmount;
        }

        public void setTotalSignAmount(Double totalSignAmount) {
            this.totalSignAmount = totalSignAmount;
        }

        public String getTotalReservateAmount() {
            return totalReservateAmount;
        }

        public void setTotalReservateAmount(String totalReservateAmount) {
            this.totalReservateAmount = totalReservateAmount;
        }
    }

    /**
     * All five counts are primitive ints, so an absent count reads 0, the same as the all-zero
     * sample.
     */
    public static class InvestorSummaryBean extends Content {
        /**
         * investorNum : 0
         * reservedInvestorNum : 0
         * newInvestorNum : 0
         * newReservedInvestorNum : 0
         * thisMonthInvestorNum : 0
         */

        private int investorNum;
        private int reservedInvestorNum;
        private int newInvestorNum;
        private int newReservedInvestorNum;
        private int thisMonthInvestorNum;

        public int getInvestorNum() {
            return investorNum;
        }

        public void setInvestorNum(int investorNum) {
            this.investorNum = investorNum;
        }

        public int getReservedInvestorNum() {
            return reservedInvestorNum;
        }

        public void setReservedInvestorNum(int reservedInvestorNum) {
            this.reservedInvestorNum = reservedInvestorNum;
        }

        public int getNewInvestorNum() {
            return newInvestorNum;
        }

        public void setNewInvestorNum(int newInvestorNum) {
            this.newInvestorNum = newInvestorNum;
        }

        public int getNewReservedInvestorNum() {
            return newReservedInvestorNum;
        }

        public void setNewReservedInvestorNum(int newReservedInvestorNum) {
            this.newReservedInvestorNum = newReservedInvestorNum;
        }

        public int getThisMonthInvestorNum() {
            return thisMonthInvestorNum;
        }

        public void setThisMonthInvestorNum(int thisMonthInvestorNum) {
            this.thisMonthInvestorNum = thisMonthInvestorNum;
        }
    }

    /**
     * Key strings such as new_avg_investor_num or avg_net_used are stored as given and are not
     * checked against any fixed set.
     */
    public static class CompletesBean extends Content {
        /**
         * key : new_avg_investor_num
         * count : 0
         */

        private String key;
        /**
         * An int, so a count must stay within 2147483647; the sample avg_net_used count of
         * 19368327 fits, and a larger value would not.
         */
        private int count;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One row per product: productId is a primitive int, signAmount is a Double, and
     * reservateAmount and signAmountStr are strings.
     */
    public static class ResevervationsBean extends Content {

        /**
         * productId : 260
         * productName : 测试产品
         * signAmount : 1499000
         * reservateAmount : 14990
         */

        private int productId;
        private String productName;
        /**
         * Double, so the sample 1499000 is held as 1499000.0, and a missing amount stays null.
         */
        private Double signAmount;
        /**
         * A String, like totalReservateAmount, so parse it before any arithmetic with signAmount.
         */
        private String reservateAmount;
        private String signAmountStr;

        public String getSignAmountStr() {
            return signAmountStr;
        }

        public void setSignAmountStr(String signAmountStr) {
            this.signAmountStr = signAmountStr;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Double getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(Double signAmount) {
            this.signAmount = signAmount;
        }

        public String getReservateAmount() {
            return reservateAmount;
        }

        public void setReservateAmount(String reservateAmount) {
            this.reservateAmount = reservateAmount;
        }
    }
}
