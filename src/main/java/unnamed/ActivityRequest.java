/*
 * Builds a signed, token-bearing, paged request body for one activity id, with an optional isNew
 * flag.
 */
package unnamed;

import java.util.HashMap;

public class ActivityRequest extends BaseRequest {
    /**
     * UNSET is the only one of these values that this class tests. An isNew equal to it is left
     * out of the body, while NO, YES or any other int is sent as given.
     */
    public static int UNSET = -1;
    public static int NO = 0;
    public static int YES = 1;

    private int isNew;
    private int activityId;
    private int pageSize;
    private int pageNo;

    public ActivityRequest(int isNew, int activityId, int pageNo, int pageSize) {
        this.isNew = isNew;
        this.activityId = activityId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        if (isNew != UNSET) {
            param.put(Keys.IS_NEW, isNew);
        }
        param.put(Keys.ACTIVITY_ID, activityId);
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String IS_NEW = "isNew";
        public static final String ACTIVITY_ID = "activityId";
    }
}
