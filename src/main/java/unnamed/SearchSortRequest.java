/*
 * Builds a paged keyword search with sort options: the keyword, the sort-field flag and the
 * direction go into the map, and paging goes to the five-argument base builder.
 */
package unnamed;

import java.util.HashMap;

public class SearchSortRequest extends BaseRequest {
    private String keyWord;
    /**
     * These are Boolean objects, not primitives, so either can be null and is then put into the
     * map as a null entry.
     */
    private Boolean byCount;
    private Boolean asc;
    private int pageSize;
    private int pageNo;
    public SearchSortRequest(String word, Boolean bySolde, Boolean asc, int pageSize, int pageNo) {
        keyWord = word;
        byCount = bySolde;
        this.asc = asc;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(SearchSortKeys.KEY_WORD, keyWord);
        p.put(SearchSortKeys.BY_COUNT, byCount);
        p.put(SearchSortKeys.ASC, asc);
        return buildRequestBody(p, true, true, pageSize, pageNo);
    }

    public static class SearchSortKeys {
        public static final String KEY_WORD = "keyWord";
        public static final String BY_COUNT = "byCount";
        public static final String ASC = "asc";
    }
}
