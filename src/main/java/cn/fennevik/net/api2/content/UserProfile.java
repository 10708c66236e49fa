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

    public void setId(int id) {
        this.id = id;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIndependent() {
        return independent;
    }

    public void setIndependent(int independent) {
        this.independent = independent;
    }

    public Integer getManager() {
        return manager;
    }

    public void setManager(Integer manager) {
        this.manager = manager;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<EmpDeptVo> getEmpDeptVoList() {
        return empDeptVoList;
    }

    public void setEmpDeptVoList(List<EmpDeptVo> empDeptVoList) {
        this.empDeptVoList = empDeptVoList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getWeChatID() {
        return weChatID;
    }

    public void setWeChatID(String weChatID) {
        this.weChatID = weChatID;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public int getDisplayCusNum() {
        return displayCusNum;
    }

    public void setDisplayCusNum(int displayCusNum) {
        this.displayCusNum = displayCusNum;
    }

    public String getEnterpirseName() {
        return enterpirseName;
    }

    public void setEnterpirseName(String enterpirseName) {
        this.enterpirseName = enterpirseName;
    }

    public String getEnterpriseIntruduction() {
        return enterpriseIntruduction;
    }

    public void setEnterpriseIntruduction(String enterpriseIntruduction) {
        this.enterpriseIntruduction = enterpriseIntruduction;
    }

    public String getEnterpriseQrcodeImg() {
        return enterpriseQrcodeImg;
    }

    public void setEnterpriseQrcodeImg(String enterpriseQrcodeImg) {
        this.enterpriseQrcodeImg = enterpriseQrcodeImg;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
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

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }

        public int getDefaultDept() {
            return defaultDept;
        }

        public void setDefaultDept(int defaultDept) {
            this.defaultDept = defaultDept;
        }
    }
}
