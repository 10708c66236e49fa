/*
 * Builds a signed, token-bearing, paged body that holds a startPerformanceDate long in param.
 */
package unnamed;

import java.util.HashMap;

public class PerformanceDateOffsetRequest extends BaseRequest {
    private int pageNo;
    private int pageSize;
    private long startPerformanceDate;

    /**
     * The date comes first in the parameter list, although it is stored last. A date of 0 is still
     * sent, unlike a zero page number.
     */
    public PerformanceDateOffsetRequest(long startPerformanceDate, int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.startPerformanceDate = startPerformanceDate;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.START_PERFORMANCE_DATE, startPerformanceDate);
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String START_PERFORMANCE_DATE = "startPerformanceDate";
    }
}
