/*
 * Builds the signed, token-bearing request body for registering a customer from contact, identity,
 * investment, address and bank fields. Most fields go into param as given, and the base builder
 * drops those that are null. Birthday, province, city and the three document fields are added only
 * when set. No paging fields are sent.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;

public class CustomerRegistrationRequest extends BaseRequest {
    private String name;
    private String mobile;
    private String source;
    private String gender;
    private String email;
    private String contactTime;
    /**
     * This field is boxed, but the constructor assigns it from a primitive long, so 0 rather than
     * null marks it as unset.
     */
    private Long birthday;
    private String birthdayRemindDate;
    private BigDecimal investAmount;
    private String intention;
    private String investmentPreference;
    /**
     * Sent only together with documentNo, and the same holds for documentNoTypeStr.
     */
    private int documentNoType;
    private String documentNoTypeStr;
    private String documentNo;

    /**
     * 0 means no province, and the same holds for city.
     */
    private int province;
    private int city;
    private String appMemo;
    private String age;
    private String address;
    private String profession;
    private String bank;
    private String bankAccount;
    private String hobby;


    /**
     * Stores each argument unchanged. The parameter order differs from the field order: for
     * example, appMemo comes before the document fields and address comes before age, so callers
     * must follow this signature.
     */
    public CustomerRegistrationRequest(String name, String mobile, String source,
                                       String gender, String email,
                                       String contactTime,
                                       long birthday,
                                       String birthdayRemindDate,
                                       BigDecimal investAmount, String intention,
                                       String investmentPreference,
                                       String appMemo,
                                       int documentNoType,
                                       String documentNoTypeStr,
                                       String documentNo,
                                       int province,
                                       int city,
                                       String address,
                                       String age,
                                       String profession,
                                       String bank,
                                       String bankAccount,
                                       String hobby) {
        this.name = name;
        this.mobile = mobile;
        this.source = source;
        this.gender = gender;
        this.email = email;
        this.contactTime = contactTime;
        this.birthday = birthday;
        this.birthdayRemindDate = birthdayRemindDate;
        this.investAmount = investAmount;
        this.intention = intention;
        this.investmentPreference = investmentPreference;
        this.documentNoType = documentNoType;
        this.documentNoTypeStr = documentNoTypeStr;
        this.documentNo = documentNo;
        this.province = province;
        this.city = city;
        this.appMemo = appMemo;
        this.age = age;
        this.address = address;
        this.profession = profession;
        this.bank = bank;
        this.bankAccount = bankAccount;
        this.hobby = hobby;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.NAME, name);
        param.put(Keys.MOBILE, mobile);
        param.put(Keys.SOURCE, source);
        param.put(Keys.GENDER, gender);
        param.put(Keys.EMAIL, email);
        param.put(Keys.CONTACT_TIME, contactTime);
        // A birthday of 0 is left out instead of being sent. The Long is unboxed for the
        // comparison only after the null check passes.
        if (birthday != null && birthday != 0) {
            param.put(Keys.BIRTHDAY, birthday);
        }
        param.put(Keys.BIRTHDAY_REMIND_DATE, birthdayRemindDate);
        // The BigDecimal amount is written into the JSON as a number. A null amount is dropped by
        // the base builder.
        param.put(Keys.INVEST_AMOUNT, investAmount);
        param.put(Keys.INTENTION, intention);
        param.put(Keys.INVESTMENT_PREFERENCE, investmentPreference);
        param.put(Keys.APP_MEMO, appMemo);
        // The type, its text form and the number are sent as a group, and only when
        // StringUtils.isEmpty reports documentNo as not empty. A documentNoType of 0 is still sent
        // when documentNo is set.
        if (!StringUtils.isEmpty(documentNo)) {
            param.put(Keys.DOCUMENT_NO_TYPE, documentNoType);
            param.put(Keys.DOCUMENT_NO_TYPE_STR, documentNoTypeStr);
            param.put(Keys.DOCUMENT_NO, documentNo);
        }
        // Province and city are each checked on their own, so a nonzero city is sent even when
        // province is 0.
        if (province != 0) {
            param.put(Keys.PROVINCE, province);
        }
        if (city != 0) {
            param.put(Keys.CITY, city);
        }
        // These strings go in without checks. A null one is dropped by the base builder, while an
        // empty string is sent as an empty value.
        param.put(Keys.ADDRESS, address);
        param.put(Keys.AGE, age);
        param.put(Keys.PROFESSION, profession);
        param.put(Keys.BANK, bank);
        param.put(Keys.BANK_ACCOUNT, bankAccount);
        param.put(Keys.HOBBY, hobby);
        return buildRequestBody(param, true, true);
    }


    /**
     * These are the JSON key names used inside param. Each string is exactly what appears in the
     * body, so editing one changes the wire format and not just the constant.
     */
    public static class Keys {
        public static final String NAME = "name";
        public static final String MOBILE = "mobile";
        public static final String SOURCE = "source";
        public static final String GENDER = "gender";
        public static final String EMAIL = "email";
        public static final String CONTACT_TIME = "contactTime";
        public static final String BIRTHDAY = "birthday";
        public static final String BIRTHDAY_REMIND_DATE = "birthdayRemindDate";
        public static final String INVEST_AMOUNT = "investAmount";
        public static final String INTENTION = "intention";
        public static final String INVESTMENT_PREFERENCE = "investmentPreference";
        public static final String DOCUMENT_NO_TYPE = "documentNoType";
        public static final String DOCUMENT_NO_TYPE_STR = "documentNoTypeStr;";
        public static final String DOCUMENT_NO = "documentNo";
        public static final String PROVINCE = "province";
        public static final String CITY = "city";
        public static final String ADDRESS = "address";
        public static final String AGE = "age";
        public static final String PROFESSION = "profession";
        public static final String BANK = "bank";
        public static final String BANK_ACCOUNT = "bankAcount";
        public static final String HOBBY = "hobby";
        public static final String APP_MEMO = "appMemo";
    }
}
