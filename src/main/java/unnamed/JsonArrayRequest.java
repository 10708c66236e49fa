/*
 * Builds a signed, token-bearing request body that nests a JSON array under param.value. If the
 * array is null, param is sent empty.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;

public class JsonArrayRequest extends BaseRequest {
    private JSONArray value;

    public JsonArrayRequest(JSONArray value) {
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
