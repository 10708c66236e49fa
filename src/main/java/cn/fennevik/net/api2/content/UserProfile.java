package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 理财师信息: the signed-in advisor's profile as sent by login, register and myInfo. The same shape
 * carries the linked advisor's card (myAdvisor), and on a failed password login only captcha is
 * filled.
 */
public class UserProfile extends Content {

    /**
     * id : advisor id, sent to H5 pages as faid
     * outId : id of the advisor shown to outside pages
     * entId : enterprise id
     * token : session token issued by login and register
     * identifiedAuth : 0 = identity check not yet submitted
     * status : identity check result, 0 pending, 1 passed, 99 failed
     * independent : 1 = independent advisor
     * manager : 1 = manages a team; may be absent
     * displayCusNum : 1 = show customerNum on the business card, 0 = hide it
     */

    private int id;
    private String outId;
    private int entId;
    private String token;
    private String name;
    private String name1;
    private String mobile;
    private String pictureUrl;
    private int identifiedAuth;
    private int status;
    private int independent;
    private Integer manager;
    private String positionName;
    private String deptName;
    private List<EmpDeptVo> empDeptVoList;
    private String introduction;
    private String specialty;
    private String weChatID;
    private int customerNum;
    private int displayCusNum;
    private String enterpirseName;
    private String enterpriseIntruduction;
    private String enterpriseQrcodeImg;
    /**
     * Base64 captcha image, sent in place of a profile when a password login fails too often.
     */
    private String captcha;

    public int getId() {
        return id;
    }

    public String getOutId() {
        return outId;
    }

    public int getEntId() {
        return entId;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getName1() {
        return name1;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getIdentifiedAuth() {
        return identifiedAuth;
    }

    public void setIdentifiedAuth(int identifiedAuth) {
        this.identifiedAuth = identifiedAuth;
    }

    public int getStatus() {
        return status;
    }

    public int getIndependent() {
        return independent;
    }

    public Integer getManager() {
        return manager;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<EmpDeptVo> getEmpDeptVoList() {
        return empDeptVoList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getWeChatID() {
        return weChatID;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public int getDisplayCusNum() {
        return displayCusNum;
    }

    public String getEnterpirseName() {
        return enterpirseName;
    }

    public String getEnterpriseIntruduction() {
        return enterpriseIntruduction;
    }

    public String getEnterpriseQrcodeImg() {
        return enterpriseQrcodeImg;
    }

    public String getCaptcha() {
        return captcha;
    }

    /**
     * One department the advisor belongs to.
     */
    public static class EmpDeptVo extends Content {

        /**
         * manager : 1 = manages this department
         * defaultDept : 1 = the advisor's default department
         */

        private String deptCode;
        private String deptName;
        private int manager;
        private int defaultDept;

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public int getManager() {
            return manager;
        }

        public int getDefaultDept() {
            return defaultDept;
        }
    }
}
