/*
 * Builds a signed, token-bearing request body that carries a record id and its reject reason text.
 */
package unnamed;

import java.util.HashMap;

public class RejectReasonRequest extends BaseRequest {
    private long id;
    private String rejectReason;

    public RejectReasonRequest(long id, String rejectReason) {
        this.id = id;
        this.rejectReason = rejectReason;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.ID, id);
        // A null rejectReason is dropped from param, so the body then holds just the id.
        param.put(Keys.REJECT_REASON, rejectReason);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String ID = "id";
        public static final String REJECT_REASON = "rejectReason";
    }
}
