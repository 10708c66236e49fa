/*
 * Builds a body with one string under param.value through the one-argument overload, so it carries
 * no token, no sign and no paging.
 */
package unnamed;

import java.util.HashMap;

public class StringValueRequest2 extends BaseRequest {
    private String value;

    public StringValueRequest2(String value) {
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.VALUE, value);
        return buildRequestBody(param);
    }


    public static class Keys {
        public static final String VALUE = "value";
    }
}
