/*
 * Builds a body with paging only: an empty map, both flags true, and the page size and page
 * number.
 */
package unnamed;

import java.util.HashMap;

public class PagedRequest extends BaseRequest {
    private int pageSize;
    private int pageNo;
    public PagedRequest(int pageSize, int pageNo) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public String buildRequestBody() {
        return buildRequestBody(new HashMap<String, Object>(), true, true, pageSize, pageNo);
    }
}
