/*
 * Builds a signed, token-bearing request body for a product reservation: the product id, customer
 * id, amount, date string and memo, all inside param.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;

public class ReservationRequest2 extends BaseRequest {
    private long productId;
    private long customerId;
    private BigDecimal reservationAmount;
    private String reservationDate;
    private String memo;

    /**
     * Arguments are stored as given. Both ids are primitive longs, so a 0 id is sent rather than
     * omitted.
     */
    public ReservationRequest2(long productId, long customerId,
                               BigDecimal reservationAmount,
                               String reservationDate, String memo) {
        this.productId = productId;
        this.customerId = customerId;
        this.reservationAmount = reservationAmount;
        this.reservationDate = reservationDate;
        this.memo = memo;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.PRODUCT_ID, productId);
        param.put(Keys.CUSTOMER_ID, customerId);
        // The BigDecimal amount is written as a JSON number. A null amount, date or memo is
        // dropped from param by the base builder.
        param.put(Keys.RESERVATION_AMOUNT, reservationAmount);
        param.put(Keys.RESERVATION_DATE, reservationDate);
        param.put(Keys.MEMO, memo);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String PRODUCT_ID = "productId";
        public static final String INVESTOR_ID = "investorId";
        public static final String CUSTOMER_ID = "customerId";
        public static final String RESERVATION_AMOUNT = "reservationAmount";
        public static final String RESERVATION_DATE = "reservationDate";
        public static final String MEMO = "memo";
    }
}
