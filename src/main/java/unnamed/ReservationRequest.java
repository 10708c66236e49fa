/*
 * Sends a purchase reservation. The id, amount, date, memo, customer id, status and product id are
 * mapped under the ReservationKeys names and passed to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ReservationRequest extends BaseRequest {

    private long reservationId;
    private String reservationAmount; //    预计购买金额
    private String reservationDate;  //     预计购买日期
    private String memo;         //    备注
    private long customerId; //    客户id
    private int status;
    private long productId;  // 产品id


    /**
     * The argument order differs from the key order below, so check callers against this
     * signature.
     */
    public ReservationRequest(long reservationId, String reservationAmount, String reservationDate, String memo, long customerId, int status, long productId) {
        this.reservationId = reservationId;
        this.reservationAmount = reservationAmount;
        this.reservationDate = reservationDate;
        this.memo = memo;
        this.customerId = customerId;
        this.status = status;
        this.productId = productId;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        // The reservationId field goes out under the plain key "id", not "reservationId".
        map.put(ReservationKeys.ID,reservationId);
        // Amount and date stay strings, sent exactly as given.
        map.put(ReservationKeys.RESERVATION_AMOUNT,reservationAmount);
        map.put(ReservationKeys.RESERVATION_DATE,reservationDate);
        // A null memo is still added, as a null-valued entry.
        map.put(ReservationKeys.MEMO,memo);
        map.put(ReservationKeys.CUSTOMER_ID,customerId);
        // status is an int boxed as Integer; the three ids are longs boxed as Long.
        map.put(ReservationKeys.STATUS,status);
        map.put(ReservationKeys.PRODUCT_ID,productId);
        return buildRequestBody(map,true,true);
    }


    public static class ReservationKeys {

        public static final String ID = "id";
        public static final String RESERVATION_AMOUNT = "reservationAmount";
        public static final String RESERVATION_DATE = "reservationDate";
        public static final String MEMO = "memo";
        public static final String STATUS = "status";
        public static final String CUSTOMER_ID = "customerId";
        public static final String PRODUCT_ID = "productId";

    }
}
