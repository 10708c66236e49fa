/*
 * Builds a signed, token-bearing request body with a single long under param.value and no paging.
 */
package unnamed;

import java.util.HashMap;

public class IdRequest extends BaseRequest {
    private long value;

    public IdRequest(long value) {
        this.value = value;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.VALUE, value);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String VALUE = "value";
    }
}
