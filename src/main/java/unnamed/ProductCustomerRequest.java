/*
 * Pairs a product id with a customer id. Both longs go into a map under "productId" and
 * "customerId" and on to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ProductCustomerRequest extends BaseRequest {

    private long productId;
    private long customerId;

    public ProductCustomerRequest(long productId, long customerId) {
        this.productId = productId;
        this.customerId = customerId;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        // Insertion order differs from the constructor's order, which a HashMap does not keep
        // anyway.
        map.put(ProductCustomerKeys.CUSTOMER_ID,customerId);
        map.put(ProductCustomerKeys.PRODUCT_ID,productId);
        return buildRequestBody(map,true,true);
    }


    public static class ProductCustomerKeys {
        public static final String CUSTOMER_ID = "customerId";
        public static final String PRODUCT_ID = "productId";

    }
}
