/*
 * Builds a signed, token-bearing body with one long under param.value.
 */
package unnamed;

import java.util.HashMap;

public class ReleaseStatusRequest extends BaseRequest {
    /**
     * A relative endpoint path exposed for callers. buildRequestBody itself does not read it.
     */
    public static final String CHECK_RELEASE_STATUS_PATH = "advisor/checkReleaseStatus.json";
    private long value;

    public ReleaseStatusRequest(long value) {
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
