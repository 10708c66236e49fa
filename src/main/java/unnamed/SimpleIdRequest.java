/*
 * Builds a signed, token-bearing request body with one long under a literal value key, without
 * paging.
 */
package unnamed;

import java.util.HashMap;

public class SimpleIdRequest extends BaseRequest {
    private long value;

    public SimpleIdRequest(long value) {
        this.value = value;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("value", value);
        return buildRequestBody(param, true, true);
    }
}
