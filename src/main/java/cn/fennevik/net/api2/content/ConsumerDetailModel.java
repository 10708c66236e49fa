package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 客户详情
 *
 * Each coded field (source, gender, contactTime, intention, investmentPreference,
 * documentNoType) comes with its display text in the matching ...String / ...Str field.
 */
public class ConsumerDetailModel extends Content {

    /**
     * birthday : epoch milliseconds, may be null
     * city : area code; 0 when not set
     * documentNoType : 1 = ID card
     * authStatus : 1 = document entered, 2 = verified
     */

    private String name;
    private String mobile;
    private Integer source;
    private String sourceString;
    private Integer gender;
    private String genderString;
    private String email;
    private Integer contactTime;
    private String contactTimeString;
    private Long birthday;
    private String birthdayRemindDate;
    private Double investAmount;
    private Integer intention;
    private String intentionString;
    private String investmentPreference;
    private String investmentPreferenceString;
    private String appMemo;
    private String areaStr;
    private int city;
    private String address;
    private int documentNoType;
    private String documentNoTypeStr;
    private String documentNO;
    private Integer age;
    private String profession;
    private String bank;
    private String bankAcount;
    private String hobby;
    private int authStatus;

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

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getSourceString() {
        return sourceString;
    }

    public void setSourceString(String sourceString) {
        this.sourceString = sourceString;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getGenderString() {
        return genderString;
    }

    public void setGenderString(String genderString) {
        this.genderString = genderString;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getContactTime() {
        return contactTime;
    }

    public void setContactTime(Integer contactTime) {
        this.contactTime = contactTime;
    }

    public String getContactTimeString() {
        return contactTimeString;
    }

    public void setContactTimeString(String contactTimeString) {
        this.contactTimeString = contactTimeString;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayRemindDate() {
        return birthdayRemindDate;
    }

    public void setBirthdayRemindDate(String birthdayRemindDate) {
        this.birthdayRemindDate = birthdayRemindDate;
    }

    public Double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(Double investAmount) {
        this.investAmount = investAmount;
    }

    public Integer getIntention() {
        return intention;
    }

    public void setIntention(Integer intention) {
        this.intention = intention;
    }

    public String getIntentionString() {
        return intentionString;
    }

    public void setIntentionString(String intentionString) {
        this.intentionString = intentionString;
    }

    public String getInvestmentPreference() {
        return investmentPreference;
    }

    public void setInvestmentPreference(String investmentPreference) {
        this.investmentPreference = investmentPreference;
    }

    public String getInvestmentPreferenceString() {
        return investmentPreferenceString;
    }

    public void setInvestmentPreferenceString(String investmentPreferenceString) {
        this.investmentPreferenceString = investmentPreferenceString;
    }

    public String getAppMemo() {
        return appMemo;
    }

    public void setAppMemo(String appMemo) {
        this.appMemo = appMemo;
    }

    public String getAreaStr() {
        return areaStr;
    }

    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDocumentNoType() {
        return documentNoType;
    }

    public void setDocumentNoType(int documentNoType) {
        this.documentNoType = documentNoType;
    }

    public String getDocumentNoTypeStr() {
        return documentNoTypeStr;
    }

    public void setDocumentNoTypeStr(String documentNoTypeStr) {
        this.documentNoTypeStr = documentNoTypeStr;
    }

    public String getDocumentNO() {
        return documentNO;
    }

    public void setDocumentNO(String documentNO) {
        this.documentNO = documentNO;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAcount() {
        return bankAcount;
    }

    public void setBankAcount(String bankAcount) {
        this.bankAcount = bankAcount;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
