/*
 * Builds a signed, token-bearing, paged request body that carries an activity id and an ifa id
 * inside the param object.
 */
package unnamed;

import java.util.HashMap;

public class ActivityIfaRequest extends BaseRequest {
    private int activityId;
    private long ifaId;
    private int pageSize;
    private int pageNo;

    public ActivityIfaRequest(int activityId, long ifaId, int pageNo, int pageSize) {
        this.activityId = activityId;
        this.ifaId = ifaId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.ACTIVITY_ID, activityId);
        param.put(Keys.IFA_ID, ifaId);
        // A pageNo or pageSize of zero or below is left out by the base builder, so 0 means no
        // paging.
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String ACTIVITY_ID = "activityId";
        public static final String IFA_ID = "ifaId";
    }
}
