/*
 * Builds a paged keyword search body. The keyword is the only map entry, even when null, and page
 * size and page number go to the five-argument base builder.
 */
package unnamed;

import java.util.HashMap;

public class KeywordSearchRequest2 extends BaseRequest {
    private String keyWord;
    private int pageSize;
    private int pageNo;
    public KeywordSearchRequest2(String keyWord, int pageSize, int pageNo) {
        this.keyWord = keyWord;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(KeywordSearchKeys.KEY_WORD, keyWord);
        return buildRequestBody(p, true, true, pageSize, pageNo);
    }

    public static class KeywordSearchKeys {
        public static final String KEY_WORD = "keyWord";
    }
}
