/*
 * Builds a signed, token-bearing request body that pairs a product id with a type string in param.
 */
package unnamed;

import java.util.HashMap;

public class ProductTypeRequest extends BaseRequest {
    private long productId;
    private String type;

    public ProductTypeRequest(long productId, String type) {
        this.productId = productId;
        this.type = type;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.PRODUCT_ID, productId);
        param.put(Keys.TYPE, type);
        // A null type leaves only productId in param. The id is sent even when it is 0, and no
        // paging is added.
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String PRODUCT_ID = "productId";
        public static final String TYPE = "type";
    }
}
