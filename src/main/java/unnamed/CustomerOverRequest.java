/*
 * Builds a signed, token-bearing, paged request body that carries a customer id and an isOver int
 * inside param.
 */
package unnamed;

import java.util.HashMap;

public class CustomerOverRequest extends BaseRequest {
    private long customerId;
    private int isOver;
    private int pageNo;
    private int pageSize;

    public CustomerOverRequest(long customerId, int isOver, int pageNo, int pageSize) {
        this.customerId = customerId;
        this.isOver = isOver;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.CUSTOMER_ID, customerId);
        param.put(Keys.IS_OVER, isOver);
        // pageNo and pageSize reach the top level of the body only when each one is above zero,
        // and independently of each other.
        return buildRequestBody(param, true, true, pageNo, pageSize);
    }


    public static class Keys {
        public static final String CUSTOMER_ID = "customerId";
        public static final String IS_OVER = "isOver";
    }
}
