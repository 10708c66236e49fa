/*
 * Pages through results for one long value. The value goes into the map under "value", and pageNo
 * and pageSize go separately to the inherited paging builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class LongValuePagingRequest extends BaseRequest {

    private long value;
    private int pageNo;
    private int pageSize;

    public LongValuePagingRequest(long value, int pageNo, int pageSize) {
        this.value = value;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(LongValueKeys.VALUE, value);
        return buildRequestBody(map,true,true,pageNo,pageSize);
    }

    public static class LongValueKeys {
        public static final String VALUE = "value";
    }
}
