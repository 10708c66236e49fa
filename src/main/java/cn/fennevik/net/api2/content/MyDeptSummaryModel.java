/*
 * Describes one department's summary row: name, member count, target and signed amount, read
 * through getters; the outer class only namespaces the row type.
 */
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
        /**
         * Both amounts are boxed Doubles and may be null; a signAmount / target ratio with target
         * 0.0 gives Infinity or NaN.
         */
        private Double target;
        private Double signAmount;

        public String getName() {
            return name;
        }

        public int getMembers() {
            return members;
        }

        public Double getTarget() {
            return target;
        }

        public Double getSignAmount() {
            return signAmount;
        }
    }
}
