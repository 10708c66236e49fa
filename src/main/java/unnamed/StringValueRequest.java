/*
 * Sends one string under "value" by putting it into a map and passing that to the inherited
 * builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class StringValueRequest extends BaseRequest{

    private String value;

    public StringValueRequest(String value) {
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringValueKeys.VALUE,value);
        return buildRequestBody(map,true,true);
    }

    public static class StringValueKeys {
        public static final String VALUE = "value";
    }
}
