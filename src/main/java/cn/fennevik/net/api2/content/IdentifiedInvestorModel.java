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

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public Integer getGender() {
            return gender;
        }

        public int getRiskValue() {
            return riskValue;
        }

        public String getRiskName() {
            return riskName;
        }

        public Integer getType() {
            return type;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
