/*
 * Pages through results for one string value. The string goes into a map under "value", and pageNo
 * and pageSize go separately to the inherited paging builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class StringValuePagingRequest extends BaseRequest {

    private int pageNo;
    private int pageSize;
    private String value;

    public StringValuePagingRequest(String value, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringValuePagingKeys.VALUE,value);
        return buildRequestBody(map,true, true, pageNo, pageSize);
    }

    public static class StringValuePagingKeys {
        public static final String VALUE = "value";
    }
}
