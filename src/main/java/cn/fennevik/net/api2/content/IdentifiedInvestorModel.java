package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 可预约客户
 *
 * The endpoint sends a list of IdentifiedInvestorBean rows.
 */
public class IdentifiedInvestorModel extends Content {

    /**
     * One customer who may make a reservation.
     */
    public static class IdentifiedInvestorBean extends Content {

        /**
         * gender : 0 = male, other = female, null = unknown
         * riskValue : risk level as a bit
         * type, status : a professional investor is type 2 with status 1
         */

        private long id;
        private String name;
        private String mobile;
        private Integer gender;
        private int riskValue;
        private String riskName;
        private Integer type;
        private Integer status;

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

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public int getRiskValue() {
            return riskValue;
        }

        public void setRiskValue(int riskValue) {
            this.riskValue = riskValue;
        }

        public String getRiskName() {
            return riskName;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
