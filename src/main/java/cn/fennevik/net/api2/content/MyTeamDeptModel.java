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

    public void setEmpList(List<EmpListBean> empList) {
        this.empList = empList;
    }

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<DeptListBean> deptList) {
        this.deptList = deptList;
    }

    public static class EmpListBean extends Content {

        /**
         * manager : 1 = manages the department
         */

        private String name;
        private double target;
        private String signAmountForeignCurrency;
        private int manager;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTarget() {
            return target;
        }

        public void setTarget(double target) {
            this.target = target;
        }

        public String getSignAmountForeignCurrency() {
            return signAmountForeignCurrency;
        }

        public void setSignAmountForeignCurrency(String signAmountForeignCurrency) {
            this.signAmountForeignCurrency = signAmountForeignCurrency;
        }

        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }
    }

    public static class DeptListBean extends Content {

        private String name;
        private int members;
        private double target;
        private String signAmountForeignCurrency;
        private String deptCode;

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

        public double getTarget() {
            return target;
        }

        public void setTarget(double target) {
            this.target = target;
        }

        public String getSignAmountForeignCurrency() {
            return signAmountForeignCurrency;
        }

        public void setSignAmountForeignCurrency(String signAmountForeignCurrency) {
            this.signAmountForeignCurrency = signAmountForeignCurrency;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }
    }
}
