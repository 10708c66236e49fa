/*
 * Builds a signed, token-bearing request body that holds a single long as param.value, with no
 * paging fields.
 */
package unnamed;

import java.util.HashMap;

public class OrderIdRequest extends BaseRequest {
    private long value;

    public OrderIdRequest(long value) {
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
