/*
 * Builds a signed, token-bearing, paged request body that holds one long under param.value.
 */
package unnamed;

import java.util.HashMap;

public class IdPagedRequest extends BaseRequest {
    private Integer extraId;
    private long value;
    private int pageNo;
    private int pageSize;

    public IdPagedRequest(long value, int pageNo, int pageSize) {
        this.value = value;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }



    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.VALUE, value);
        // Only value goes into param. pageNo and pageSize go to the top level, and only when
        // positive.
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String VALUE = "value";
    }
}
