/*
 * Builds a body that may carry one category id.
 */
package unnamed;

import java.util.HashMap;

public class CategoryIdRequest extends BaseRequest {
    private long categoryId;

    public CategoryIdRequest(long id) {
        categoryId = id;
    }
    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        // -1 marks "no category": for -1 the empty map is passed on, while any other value, 0
        // included, is sent.
        if (categoryId != -1) {
            p.put(CategoryIdKeys.CATEGORY_ID, categoryId);
        }
        return buildRequestBody(p, true, true);
    }
    static class CategoryIdKeys {
        static String CATEGORY_ID = "categoryId";
        private CategoryIdKeys() {
        }
    }
}
