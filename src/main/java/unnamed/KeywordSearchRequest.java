/*
 * Builds a signed, token-bearing, paged search body that carries a keyword and two optional
 * Boolean switches, byCount and asc.
 */
package unnamed;

import java.util.HashMap;

public class KeywordSearchRequest extends BaseRequest {
    private String keyWord;
    private Boolean byCount;
    private Boolean asc;
    private int pageNo;
    private int pageSize;

    public KeywordSearchRequest(String keyWord, Boolean byCount, Boolean asc,
                                int pageNo, int pageSize) {
        this.keyWord = keyWord;
        this.byCount = byCount;
        this.asc = asc;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.KEY_WORD, keyWord);
        // The Booleans are put without null checks, and a null one is left out of param by the
        // base builder. So false and null differ: false is sent, while null is omitted.
        param.put(Keys.BY_COUNT, byCount);
        param.put(Keys.ASC, asc);
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String KEY_WORD = "keyWord";
        public static final String BY_COUNT = "byCount";
        public static final String ASC = "asc";
    }
}
