/*
 * Builds a signed, token-bearing body whose param.value is one composed string.
 */
package unnamed;

import java.util.HashMap;

public class PageKeyRequest extends BaseRequest {
    private int pageNo;
    private long value;

    public PageKeyRequest(int pageNo, long value) {
        this.pageNo = pageNo;
        this.value = value;
    }


    @Override
    public String buildRequestBody() {
        HashMap param = new HashMap();
        // Example: pageNo 2 and value 15 give $p2-15. The page number travels only inside this
        // string, never as a top-level pageNo.
        param.put(Keys.VALUE, "$p" + pageNo + "-" + this.value);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String VALUE = "value";
    }
}
