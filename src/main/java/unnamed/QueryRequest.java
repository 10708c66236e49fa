/*
 * Sends a type code and a query string in a key map through the three-argument base builder with
 * both flags true, without paging; PagedQueryRequest uses the same two key names.
 */
package unnamed;

import java.util.HashMap;

public class QueryRequest extends BaseRequest {
    private int type;
    private String queryString;
    public QueryRequest(int type, String queryString) {
        this.type = type;
        this.queryString = queryString;
    }
    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(QueryKeys.TYPE, type);
        p.put(QueryKeys.QUERY_STRING, queryString);
        return buildRequestBody(p, true, true);
    }

    public static class QueryKeys {
        static final String TYPE = "type";
        static final String QUERY_STRING = "queryString";
    }
}
