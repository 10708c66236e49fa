/*
 * Carries one calendar reminder for a customer: the reminder type as both a code and display text,
 * a memo, a date value and the customer's id and name. Every field is a boxed type, so a value the
 * source leaves out reads back as null rather than zero.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 日历计划详情
 */
public class CalendarDetailModel extends Content {

    /**
     * id : 3
     * reminderType : 1
     * reminderTypeStr : 未认证开户提醒
     * memo :
     * reminderDate : 1476756079996
     * customerId : 45
     * customerName : 客户姓名
     */

    private Integer id;
    /**
     * reminderType and reminderTypeStr are set separately, and nothing here keeps the text in step
     * with the code.
     */
    private Integer reminderType;
    private String reminderTypeStr;
    private String memo;
    /**
     * Long rather than Integer because values such as the sample 1476756079996 exceed the int
     * maximum of 2147483647.
     */
    private Long reminderDate;
    /**
     * Boxed id, so compare two ids with equals: == compares references and only happens to match
     * for small cached values.
     */
    private Long customerId;
    private String customerName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getReminderType() {
        return reminderType;
    }

    public void setReminderType(Integer reminderType) {
        this.reminderType = reminderType;
    }

    public String getReminderTypeStr() {
        return reminderTypeStr;
    }

    public void setReminderTypeStr(String reminderTypeStr) {
        this.reminderTypeStr = reminderTypeStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Long getReminderDate() {
        return reminderDate;
    }

    public void setReminderDate(Long reminderDate) {
        this.reminderDate = reminderDate;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
