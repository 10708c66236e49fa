/*
 * Builds a paged customer search body. The keyword is the only map entry, while page size and page
 * number go to the five-argument base builder as separate arguments; the class also holds the
 * search path.
 */
package unnamed;

import java.util.HashMap;

public class CustomerSearchRequest extends BaseRequest {
    public static final String CUSTOMER_SEARCH_URL = "customer/search.json";
    private String keyWord;
    private int pageSize;
    private int pageNo;
    public CustomerSearchRequest(String keyWord, int size, int page) {
        this.keyWord = keyWord;
        pageSize = size;
        pageNo = page;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(CustomerSearchKeys.KEY_WORD, keyWord);
        return buildRequestBody(p, true, true, pageSize, pageNo);
    }

    public static class CustomerSearchKeys {
        public static final String KEY_WORD = "keyWord";
    }
}
