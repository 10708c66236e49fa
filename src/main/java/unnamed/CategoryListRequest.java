/*
 * Builds a body from no parameters by passing null to the one-argument base builder.
 */
package unnamed;

public class CategoryListRequest extends BaseRequest {
    public static final String CATEGORY_LIST_URL = "common/product/categoryList.json";
    @Override
    public String buildRequestBody() {
        return buildRequestBody(null);
    }
}
