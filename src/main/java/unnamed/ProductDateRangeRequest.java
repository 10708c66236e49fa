/*
 * Builds a signed, token-bearing request body about one product between a begin date and an end
 * date, both passed as strings.
 */
package unnamed;

import java.util.HashMap;

public class ProductDateRangeRequest extends BaseRequest {
    private long productId;
    private String beginDate;
    private String endDate;

    public ProductDateRangeRequest(long productId, String beginDate, String endDate) {
        this.productId = productId;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.PRODUCT_ID, productId);
        param.put(Keys.BEGIN_DATE, beginDate);
        // The date strings are sent as given, with no parsing or format check. A null one is
        // dropped from param by the base builder.
        param.put(Keys.END_DATE, endDate);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String PRODUCT_ID = "productId";
        public static final String BEGIN_DATE = "beginDate";
        public static final String END_DATE = "endDate";
    }
}
