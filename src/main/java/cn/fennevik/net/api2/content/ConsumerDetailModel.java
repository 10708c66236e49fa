/*
 * Serializable response model with one customer's profile: contact details, investment intent,
 * address, identity document and a few personal notes. Only getters exist, so every value comes
 * from the response. The coded source, gender, contactTime and intention are boxed Integers that
 * stay null when unset. City, documentNoType and authStatus are primitives that read as 0.
 */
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
    /**
     * Kept as text, separate from the numeric birthday; this class derives neither from the other.
     */
    private String birthdayRemindDate;
    private Double investAmount;
    private Integer intention;
    private String intentionString;
    /**
     * Unlike the other coded fields, the preference code itself is a String, not an Integer.
     */
    private String investmentPreference;
    private String investmentPreferenceString;
    private String appMemo;
    private String areaStr;
    private int city;
    private String address;
    /**
     * Reads 0 when absent, which is not the one type code named in the comment above.
     */
    private int documentNoType;
    private String documentNoTypeStr;
    /**
     * Read together with documentNoType, which tells what kind of document this number belongs to.
     */
    private String documentNO;
    /**
     * Boxed, so null when absent; it is sent by the server, not computed from birthday here.
     */
    private Integer age;
    private String profession;
    private String bank;
    private String bankAcount;
    private String hobby;
    /**
     * 0 when absent, meaning neither entered nor verified by the codes above.
     */
    private int authStatus;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getSource() {
        return source;
    }

    public String getSourceString() {
        return sourceString;
    }

    public Integer getGender() {
        return gender;
    }

    public String getGenderString() {
        return genderString;
    }

    public String getEmail() {
        return email;
    }

    public Integer getContactTime() {
        return contactTime;
    }

    public String getContactTimeString() {
        return contactTimeString;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getBirthdayRemindDate() {
        return birthdayRemindDate;
    }

    public Double getInvestAmount() {
        return investAmount;
    }

    public Integer getIntention() {
        return intention;
    }

    public String getIntentionString() {
        return intentionString;
    }

    public String getInvestmentPreference() {
        return investmentPreference;
    }

    public String getInvestmentPreferenceString() {
        return investmentPreferenceString;
    }

    public String getAppMemo() {
        return appMemo;
    }

    public String getAreaStr() {
        return areaStr;
    }

    public int getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getDocumentNoType() {
        return documentNoType;
    }

    public String getDocumentNoTypeStr() {
        return documentNoTypeStr;
    }

    public String getDocumentNO() {
        return documentNO;
    }

    public Integer getAge() {
        return age;
    }

    public String getProfession() {
        return profession;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAcount() {
        return bankAcount;
    }

    public String getHobby() {
        return hobby;
    }

    public int getAuthStatus() {
        return authStatus;
    }
}
