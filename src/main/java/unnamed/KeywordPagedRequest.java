/*
 * Builds a signed, token-bearing, paged request body that searches by keyWord.
 */
package unnamed;

import java.util.HashMap;

public class KeywordPagedRequest extends BaseRequest {
    private String keyWord;
    private int pageNo;
    private int pageSize;

    public KeywordPagedRequest(String keyWord, int pageNo, int pageSize) {
        this.keyWord = keyWord;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.KEY_WORD, keyWord);
        // A null keyWord is dropped by the base builder, which leaves param empty while the
        // positive paging fields are still sent.
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String KEY_WORD = "keyWord";
    }
}
