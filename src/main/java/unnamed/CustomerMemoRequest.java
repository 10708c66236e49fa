/*
 * Attaches a memo to a customer id: both go into a key map, which the inherited three-argument
 * builder turns into the body with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class CustomerMemoRequest extends BaseRequest {
    private long customerId;
    private String memo;
    public CustomerMemoRequest(long id, String memo) {
        customerId = id;
        this.memo = memo;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p =  new HashMap<>();
        p.put(CustomerMemoKeys.CUSTOMER_ID, customerId);
        p.put(CustomerMemoKeys.MEMO, memo);
        return buildRequestBody(p, true, true);
    }

    public static class CustomerMemoKeys {
        public static final String CUSTOMER_ID = "customerId";
        public static final String MEMO = "memo";
    }
}
