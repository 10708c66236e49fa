/*
 * Gathers an editable customer record and builds the body for saving it. Most fields are put into
 * a key map unconditionally, while the identity-document trio and the province and city codes are
 * added only when set. The map then goes to the inherited three-argument builder with both flags
 * true, and CUSTOMER_UPDATE_URL holds the relative path.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;

public class CustomerUpdateRequest extends BaseRequest {
    public static final String CUSTOMER_UPDATE_URL = "customer/update.json";
    private long id;
    private String name;
    private String source;
    private String gender;
    private String email;
    private String contactTime;
    /**
     * birthday is a long while birthdayRemindDate is a String; they are sent under separate keys,
     * and the code never derives one from the other.
     */
    private long birthday;
    private String birthdayRemindDate;
    /**
     * Kept as a BigDecimal rather than a double, so the amount keeps its exact decimal digits up
     * to the map; it may be null.
     */
    private BigDecimal investAmount;
    private String intention;
    private String investmentPreference;
    /**
     * These two are sent only together with documentNo; see buildRequestBody.
     */
    private int documentNoType;
    private String documentNoTypeStr;
    private String documentNo;
    /**
     * Province and city use 0 for "not set", and a 0 keeps the key out of the body.
     */
    private int province;
    private int city;
    private String appMemo;
    private String address;
    private String age;
    private String profession;
    private String bank;
    private String bankAccount;
    private String hobby;
    private String mobile;
    /**
     * The parameter order differs from the field order: appMemo comes right after
     * investmentPreference and before the document fields, and mobile is last. Callers must follow
     * this order, not the field list.
     */
    public CustomerUpdateRequest(long id,
                                 String name,
                                 String source,
                                 String gender,
                                 String email,
                                 String contactTime,
                                 long birthday,
                                 String birthdayRemindDate,
                                 BigDecimal investAmount,
                                 String intention,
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
                                 String hobby,
                                 String mobile) {
        this.id = id;
        this.name = name;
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
        this.address = address;
        this.age = age;
        this.profession = profession;
        this.bank = bank;
        this.bankAccount = bankAccount;
        this.hobby = hobby;
        this.mobile = mobile;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        // HashMap keeps no insertion order, so the order of these puts does not fix the order of
        // keys in the body.
        p.put(CustomerUpdateKeys.ID, id);
        p.put(CustomerUpdateKeys.NAME, name);
        p.put(CustomerUpdateKeys.SOURCE, source);
        p.put(CustomerUpdateKeys.GENDER, gender);
        p.put(CustomerUpdateKeys.EMAIL, email);
        p.put(CustomerUpdateKeys.CONTACT_TIME, contactTime);
        p.put(CustomerUpdateKeys.BIRTHDAY, birthday);
        p.put(CustomerUpdateKeys.BIRTHDAY_REMIND_DATE, birthdayRemindDate);
        p.put(CustomerUpdateKeys.INVEST_AMOUNT, investAmount);
        p.put(CustomerUpdateKeys.INTENTION, intention);
        p.put(CustomerUpdateKeys.INVESTMENT_PREFERENCE, investmentPreference);
        p.put(CustomerUpdateKeys.APP_MEMO, appMemo);
        p.put(CustomerUpdateKeys.MOBILE, mobile);
        // The three document keys are added as a group. If documentNo is empty per
        // StringUtils.isEmpty, the type and type text are left out even when set; with documentNo
        // "123", all three are sent.
        if (!StringUtils.isEmpty(documentNo)) {
            p.put(CustomerUpdateKeys.DOCUMENT_NO_TYPE, documentNoType);
            p.put(CustomerUpdateKeys.DOCUMENT_NO_TYPE_STR, documentNoTypeStr);
            p.put(CustomerUpdateKeys.DOCUMENT_NO, documentNo);
        }
        // Each code is checked on its own, so province 11 with city 0 sends the province only.
        if (province != 0) {
            p.put(CustomerUpdateKeys.PROVINCE, province);
        }
        if (city != 0) {
            p.put(CustomerUpdateKeys.CITY, city);
        }
        // Unlike the document and region fields, these are put unconditionally, so null values
        // still become map entries.
        p.put(CustomerUpdateKeys.ADDRESS, address);
        p.put(CustomerUpdateKeys.AGE, age);
        p.put(CustomerUpdateKeys.PROFESSION, profession);
        p.put(CustomerUpdateKeys.BANK, bank);
        p.put(CustomerUpdateKeys.BANK_ACCOUNT, bankAccount);
        p.put(CustomerUpdateKeys.HOBBY, hobby);
        return buildRequestBody(p, true, true);
    }

    /**
     * The string values, not the constant names, become the keys in the body, so editing a literal
     * changes what the body carries.
     */
    public static class CustomerUpdateKeys {
        public static final String ID = "id";
        public static final String NAME = "name";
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
        public static final String MOBILE = "mobile";
    }
}
