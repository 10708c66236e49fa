package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 部门业绩
 *
 * The endpoint sends a list of MyDeptSummaryBean rows.
 */
public class MyDeptSummaryModel extends Content {

    public static class MyDeptSummaryBean extends Content {

        private String name;
        private int members;
        private Double target;
        private Double signAmount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public Double getTarget() {
            return target;
        }

        public void setTarget(Double target) {
            this.target = target;
        }

        public Double getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(Double signAmount) {
            this.signAmount = signAmount;
        }
    }
}
