/*
 * Holds the fields for updating one calendar reminder and puts all five into a key map for the
 * inherited three-argument builder with both flags true. The relative path calendar/update.json is
 * kept as a constant.
 */
package unnamed;

import java.util.HashMap;

public class CalendarUpdateRequest extends BaseRequest {
    public static final String CALENDAR_UPDATE_URL = "calendar/update.json";
    private int id;
    private int reminderType;
    private long customerId;
    /**
     * The date is passed through as given; nothing here parses it or checks its format.
     */
    private String reminderDate;
    private String memo;
    /**
     * The parameters type and date fill reminderType and reminderDate. Every field is put into the
     * body unconditionally, null strings included.
     */
    public CalendarUpdateRequest(int id, int type, long customerId, String date, String memo) {
        this.id = id;
        reminderType = type;
        this.customerId = customerId;
        reminderDate = date;
        this.memo = memo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(CalendarUpdateKeys.ID, id);
        p.put(CalendarUpdateKeys.REMINDER_TYPE, reminderType);
        p.put(CalendarUpdateKeys.CUSTOMER_ID, customerId);
        p.put(CalendarUpdateKeys.REMINDER_DATE, reminderDate);
        p.put(CalendarUpdateKeys.MEMO, memo);
        return buildRequestBody(p, true, true);
    }

    public static class CalendarUpdateKeys {
        public static final String ID = "id";
        public static final String REMINDER_TYPE = "reminderType";
        public static final String CUSTOMER_ID = "customerId";
        public static final String REMINDER_DATE = "reminderDate";
        public static final String MEMO = "memo";
    }

}
