/*
 * Holds one page of all customers: a total count and ConsumerBean rows with contact, risk level,
 * sign count and amount, and verification status. All members are getters, and no method changes
 * state.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 全部客户
 */
public class TotalConsumerModel extends Content {

    /**
     * totalCount : -1 = unknown
     */

    private int totalCount;
    private List<ConsumerBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ConsumerBean> getList() {
        return list;
    }

    public static class ConsumerBean extends Content {

        /**
         * authStatus : 2 = verified
         */

        private long id;
        private String name;
        private String mobile;
        private String riskName;
        private int signNum;
        /**
         * Boxed Double, so it may be null even while signNum, a primitive int, reads 0 when unset.
         */
        private Double signAmount;
        private int authStatus;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRiskName() {
            return riskName;
        }

        public int getSignNum() {
            return signNum;
        }

        public Double getSignAmount() {
            return signAmount;
        }

        public int getAuthStatus() {
            return authStatus;
        }
    }
}
