/*
 * Attaches a memo to an object id; both go into a key map for the inherited three-argument builder
 * with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ObjectMemoRequest extends BaseRequest {
    private long objId;
    private String memo;
    public ObjectMemoRequest(long id, String memo) {
        objId = id;
        this.memo = memo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(ObjectMemoKeys.OBJ_ID, objId);
        p.put(ObjectMemoKeys.MEMO, memo);
        return buildRequestBody(p, true, true);
    }

    public static class ObjectMemoKeys {
        public static final String OBJ_ID = "objId";
        public static final String MEMO = "memo";
    }
}
