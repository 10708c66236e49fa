/*
 * Sends one long under "value" by boxing it into a map and passing that to the inherited builder
 * with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class LongValueRequest extends BaseRequest {

    private long value;

    public LongValueRequest(long value) {
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(LongValueRequestKeys.VALUE, value);
        return buildRequestBody(map, true,true);
    }

    public static class LongValueRequestKeys {
        public static final String VALUE = "value";
    }
}
