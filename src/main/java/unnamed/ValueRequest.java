/*
 * Wraps one string under the key "value" and passes the map to the three-argument base builder
 * with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ValueRequest extends BaseRequest {
    private String value;
    public ValueRequest(String value) {
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(ValueKeys.VALUE, value);
        return buildRequestBody(p, true, true);
    }

    public static class ValueKeys {
        public static final String VALUE = "value";
    }
}
