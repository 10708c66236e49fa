/*
 * Sets a reminder for a customer. The int type, long customer id, date string and memo go into a
 * map under the ReminderKeys names and then to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ReminderRequest extends BaseRequest {

    private int reminderType;
    private long customerId;
    private String reminderDate;
    private String memo;

    public ReminderRequest(int reminderType, long customerId, String reminderDate, String memo) {
        this.reminderType = reminderType;
        this.customerId = customerId;
        this.reminderDate = reminderDate;
        this.memo = memo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        // The type is sent as a boxed Integer and the date as the raw string given; neither is
        // checked here.
        map.put(ReminderKeys.REMINDER_TYPE, reminderType);
        map.put(ReminderKeys.CUSTOMER_ID, customerId);
        map.put(ReminderKeys.REMINDER_DATE, reminderDate);
        map.put(ReminderKeys.MEMO, memo);
        return buildRequestBody(map,true,true);
    }


    public static class ReminderKeys {
        public static final String REMINDER_TYPE = "reminderType";
        public static final String CUSTOMER_ID = "customerId";
        public static final String REMINDER_DATE = "reminderDate";
        public static final String MEMO = "memo";
    }
}
