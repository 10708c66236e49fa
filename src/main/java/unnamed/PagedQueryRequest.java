/*
 * Builds a paged query body: type and query string go into the key map, and page size and page
 * number go to the five-argument base builder as separate arguments.
 */
package unnamed;

import java.util.HashMap;

public class PagedQueryRequest extends BaseRequest {
    private int type;
    private String queryString;
    private int pageSize;
    private int pageNo;
    public PagedQueryRequest(int type, String queryString, int pageSize, int pageNo) {
        this.type = type;
        this.queryString = queryString;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        // type is boxed and sent every time, 0 included, and a null queryString is still put as an
        // entry.
        p.put(PagedQueryKeys.TYPE, type);
        p.put(PagedQueryKeys.QUERY_STRING, queryString);
        return buildRequestBody(p, true, true, pageSize, pageNo);
    }

    public static class PagedQueryKeys {
        static final String TYPE = "type";
        static final String QUERY_STRING = "queryString";
    }
}
