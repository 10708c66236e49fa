/*
 * Asks for one product by id, sending it under the generic key "value" rather than a
 * product-specific name; the class also holds the relative path.
 */
package unnamed;

import java.util.HashMap;

public class ProductDetailRequest extends BaseRequest {
    public static final String PRODUCT_DETAIL_URL = "advisor/productDetail.json";

    private long productId;
    public ProductDetailRequest(long productId) {
        this.productId = productId;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(ProductDetailKeys.VALUE, productId);
        return buildRequestBody(p, true, true);
    }

    public static class ProductDetailKeys {
        public static final String VALUE = "value";
    }
}
