/*
 * Builds the same body as LongValuePagingRequest: the long value in a map under "value", with
 * pageNo and pageSize passed separately to the inherited paging builder, both flags true.
 */
package unnamed;

import java.util.HashMap;

public class LongValuePagingRequestAlt extends BaseRequest {

    private int pageNo;
    private int pageSize;
    private long value;
    
    public LongValuePagingRequestAlt(long value, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.value = value; 
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(LongValueAltKeys.VALUE, value);
        return buildRequestBody(map,true, true, pageNo, pageSize);
    }

    public static class LongValueAltKeys {
        public static final String VALUE = "value";
    }
}
