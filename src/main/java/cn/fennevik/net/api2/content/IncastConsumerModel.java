/*
 * Holds one page of invested customers: a total count and a list of SearchInvestedVo rows. Each
 * row carries server data behind getters. It also has two fields, select and position, that the
 * app sets through setters, so a row also holds list-item state for a picker. The getters only
 * read fields, and no method computes anything.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 已投资客户
 */
public class IncastConsumerModel extends Content {

    /**
     * totalCount : -1 = unknown
     */

    private int totalCount;
    private List<SearchInvestedVo> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<SearchInvestedVo> getList() {
        return list;
    }

    /**
     * One invested customer. select and position are set by the pickers, not by the server.
     */
    public static class SearchInvestedVo extends Content {

        /**
         * authStatus : 2 = verified
         */

        private long id;
        private long investorId;
        private String name;
        private String mobile;
        private int investCount;
        /**
         * Boxed Double, so it can be null and unboxing it directly throws NullPointerException;
         * the primitive int fields read 0 when unset.
         */
        private Double investAmount;
        private String riskName;
        private int authStatus;
        /**
         * Starts false, and position starts 0, in each new row; setSelect and setPosition are the
         * only mutators in this file.
         */
        private boolean select;
        private int position;

        public long getId() {
            return id;
        }

        public long getInvestorId() {
            return investorId;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getInvestCount() {
            return investCount;
        }

        public Double getInvestAmount() {
            return investAmount;
        }

        public String getRiskName() {
            return riskName;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
