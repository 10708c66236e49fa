/*
 * Sends one long under "value". buildRequestBody boxes it into a map and passes that to the
 * inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class LongValueOnlyRequest extends BaseRequest{

    private long value;

    public LongValueOnlyRequest(long value) {
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(LongValueOnlyKeys.VALUE, value);
        return buildRequestBody(map, true,true);
    }

    public static class LongValueOnlyKeys {
        public static final String VALUE = "value";
    }
}
