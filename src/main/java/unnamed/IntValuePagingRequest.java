/*
 * Pages through results for one int value. The value goes into a map under "value", while pageNo
 * and pageSize are passed separately to the inherited paging builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class IntValuePagingRequest extends BaseRequest {

    private int value;
    private int pageNo;
    private int pageSize;

    public IntValuePagingRequest(int value, int pageNo, int pageSize) {
        this.value = value;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(IntValueKeys.VALUE,value);
        return buildRequestBody(map,true,true,pageNo,pageSize);
    }

    public static class IntValueKeys {
        public static final String VALUE = "value";
    }
}
