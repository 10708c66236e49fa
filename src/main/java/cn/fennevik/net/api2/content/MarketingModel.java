/*
 * Holds one page of people signed up to a marketing activity: a total count, a separate sign-up
 * customer count, and the rows. The two counts are independent int fields, and nothing here ties
 * either to list.size().
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 市场活动客户
 */
public class MarketingModel extends Content {

    private int totalCount;
    private int signUpCustomerCount;
    private List<MarketingItemCustorm> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getSignUpCustomerCount() {
        return signUpCustomerCount;
    }

    public List<MarketingItemCustorm> getList() {
        return list;
    }

    /**
     * One customer or advisor signed up to the activity.
     */
    public static class MarketingItemCustorm extends Content {

        /**
         * createTime : epoch milliseconds, may be null
         */

        private long id;
        private String name;
        private String mobile;
        private int count;
        /**
         * Boxed Long, so unlike the primitive id and count it can be null; check it before
         * formatting a time from it.
         */
        private Long createTime;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getCount() {
            return count;
        }

        public Long getCreateTime() {
            return createTime;
        }
    }
}
