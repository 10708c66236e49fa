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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends Content {

        private long id;
        private String name;
        private String mobile;
        private Double totalSignAmount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Double getTotalSignAmount() {
            return totalSignAmount;
        }

        public void setTotalSignAmount(Double totalSignAmount) {
            this.totalSignAmount = totalSignAmount;
        }
    }
}
