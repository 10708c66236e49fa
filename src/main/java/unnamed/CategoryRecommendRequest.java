/*
 * Builds a paged body that asks either for recommended items or for one category, passing page
 * size and page number to the five-argument base builder.
 */
package unnamed;

import java.util.HashMap;

public class CategoryRecommendRequest extends BaseRequest {
    private int category;
    private int pageSize;
    private int pageNo;
    public CategoryRecommendRequest(int category, int size, int page) {
        this.category = category;
        pageSize = size;
        pageNo = page;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        // Category 0 switches the mode: 0 sends isRecommend=1 with no category key, while 5 sends
        // category=5 instead.
        if (category == 0) {
            p.put(CategoryRecommendKeys.IS_RECOMMEND, 1);
        } else {
            p.put(CategoryRecommendKeys.CATEGORY, category);
        }
        return buildRequestBody(p, true, true, pageSize, pageNo);
    }

    public static class CategoryRecommendKeys {
        public static final String CATEGORY = "category";
        public static final String IS_RECOMMEND = "isRecommend";
    }
}
