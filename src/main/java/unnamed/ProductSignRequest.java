/*
 * Records a signed deal for a product. The pay date, product id and amount are mapped under the
 * ProductSignKeys names and passed to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ProductSignRequest extends BaseRequest {

    private String payDate;  //付款日期
    private long productId;   //产品id
    private String signAmount;  //成交金额


    public ProductSignRequest(String payDate, long productId, String signAmount) {
        this.payDate = payDate;
        this.productId = productId;
        this.signAmount = signAmount;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ProductSignKeys.PRODUCT_ID,productId);
        // The amount stays a String, so no number formatting or rounding happens here.
        map.put(ProductSignKeys.SIGN_AMOUNT,signAmount);
        map.put(ProductSignKeys.PAY_DATE,payDate);
        return buildRequestBody(map,true,true);
    }


    public static class ProductSignKeys {

        public static final String PAY_DATE = "payDate";
        public static final String PRODUCT_ID = "productId";
        public static final String SIGN_AMOUNT = "signAmount";

    }
}
