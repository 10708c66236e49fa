/*
 * Describes one row of a customer list: identity and contact data, registration details, a risk
 * label, investment totals, communication history, attachment count and delete and auth codes.
 * Fields mix boxed types, which read null when unset, with primitive types, which read 0. Every
 * accessor only stores or returns its field, and no value is derived or validated here.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 客户列表model
 */

public class ConsumerModel extends Content {

    /**
     * investorId : 18
     * birthday : null
     * registerDate : 1475724272000
     * registerSource : 2
     * registerSourceStr : APP
     * investCount : 0
     * investAmount : 0
     */

    private long id;
    private String name;
    private String mobile;
    private String email;
    /**
     * Boxed, so the null that the sample shows for birthday stays null instead of becoming 0.
     */
    private Long birthday;
    private Long registerTime;
    /**
     * registerSource holds the code and registerSourceString holds its text; they are set
     * separately and can disagree.
     */
    private int registerSource;
    private String registerSourceString;

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    /**
     * The field is declared after its getter and setter, which is legal in Java, since field order
     * does not affect access.
     */
    private String riskName; //投资者风险

    private Integer investCount;
    /**
     * Double, so large sums such as the sample 261321960 fit. The amount is binary floating point,
     * though, and can show rounding in arithmetic or formatting.
     */
    private Double investAmount;

    /**
     * A boxed investorId sits beside the primitive id: id reads 0 when absent, investorId reads
     * null, and nothing here links the two.
     */
    private Long investorId;

    public Integer getAssetsNum() {
        return assetsNum;
    }

    public void setAssetsNum(Integer assetsNum) {
        this.assetsNum = assetsNum;
    }

    /**
     * Integer, so null means no count was set, which is distinct from 0.
     */
    private Integer assetsNum;

    public Long getInvestorId() {
        return investorId;
    }

    public void setInvestorId(Long investorId) {
        this.investorId = investorId;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public Long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Long registerTime) {
        this.registerTime = registerTime;
    }

    public int getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(int registerSource) {
        this.registerSource = registerSource;
    }

    public String getRegisterSourceString() {
        return registerSourceString;
    }

    public void setRegisterSourceString(String registerSourceString) {
        this.registerSourceString = registerSourceString;
    }

    public Integer getInvestCount() {
        return investCount;
    }

    public void setInvestCount(Integer investCount) {
        this.investCount = investCount;
    }

    public Double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(Double investAmount) {
        this.investAmount = investAmount;
    }

    private Long lastCommunicationTime;
    private Integer communicationCount;
    /**
     * canDelete is an int code, not a boolean; an unset value reads 0, the same as the 0 in the
     * sample.
     */
    private int canDelete;
    private int attachmentsCount;
    /**
     * authStatus is a primitive int, so a missing value and a sent 0 look the same to callers.
     */
    private int authStatus;

    /**
     * investCount : 78
     * investAmount : 261321960
     * lastCommunicationTime : 1470451200000
     * communicationCount : 4
     * canDelete : 0
     */


    public Long getLastCommunicationTime() {
        return lastCommunicationTime;
    }

    public void setLastCommunicationTime(Long lastCommunicationTime) {
        this.lastCommunicationTime = lastCommunicationTime;
    }

    public Integer getCommunicationCount() {
        return communicationCount;
    }

    public void setCommunicationCount(Integer communicationCount) {
        this.communicationCount = communicationCount;
    }

    //获取是否可删除
    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    //获取附件数量
    public int getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(int attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
