/*
 * Holds a list of cooperating advisors, each with id, name, mobile and total signed amount; all
 * members are read-only getters.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 合作理财师
 */
public class MyCooperateAdvisorModel extends Content {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends Content {

        private long id;
        private String name;
        private String mobile;
        /**
         * Boxed Double that can be null, unlike the primitive id.
         */
        private Double totalSignAmount;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public Double getTotalSignAmount() {
            return totalSignAmount;
        }
    }
}
