/*
 * Holds two lists for one department view: empList with its people and deptList with its child
 * departments. Both row types share name, target and signAmountForeignCurrency, so code that shows
 * either can read those fields alike. Only department rows add members and deptCode.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 团队部门
 *
 * The members and the sub-departments of one department.
 */
public class MyTeamDeptModel extends Content {

    private List<EmpListBean> empList;
    private List<DeptListBean> deptList;

    public List<EmpListBean> getEmpList() {
        return empList;
    }

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public static class EmpListBean extends Content {

        /**
         * manager : 1 = manages the department
         */

        private String name;
        /**
         * Primitive double, unlike the Double targets of MyDeptSummaryModel, so it reads 0.0 when
         * unset and is never null; the signed amount is a String, so treat it as text, not a
         * number.
         */
        private double target;
        private String signAmountForeignCurrency;
        private int manager;

        public String getName() {
            return name;
        }

        public double getTarget() {
            return target;
        }

        public String getSignAmountForeignCurrency() {
            return signAmountForeignCurrency;
        }

        public int getManager() {
            return manager;
        }
    }

    public static class DeptListBean extends Content {

        private String name;
        private int members;
        private double target;
        private String signAmountForeignCurrency;
        /**
         * Only department rows carry a deptCode; employee rows have none.
         */
        private String deptCode;

        public String getName() {
            return name;
        }

        public int getMembers() {
            return members;
        }

        public double getTarget() {
            return target;
        }

        public String getSignAmountForeignCurrency() {
            return signAmountForeignCurrency;
        }

        public String getDeptCode() {
            return deptCode;
        }
    }
}
