/*
 * Records a communication with a customer. The customer id, communication time, reminder time and
 * content go into a map under the CommunicationKeys names and on to the inherited builder with
 * both flags true.
 */
package unnamed;

import java.util.HashMap;

public class CommunicationRequest extends BaseRequest {


    private long customerId;
    private String communicationTime;
    private String remindTime;
    private String communicationContent;


    public CommunicationRequest(long customerId, String communicationTime, String remindTime, String communicationContent) {
        this.customerId = customerId;
        this.communicationTime = communicationTime;
        this.remindTime = remindTime;
        this.communicationContent = communicationContent;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        // The long id is boxed as a Long; the time values are sent as the strings given, unparsed.
        map.put(CommunicationKeys.CUSTOMER_ID, customerId);
        map.put(CommunicationKeys.COMMUNICATION_TIME, communicationTime);
        map.put(CommunicationKeys.REMIND_TIME, remindTime);
        // Null strings are still added, as null-valued entries.
        map.put(CommunicationKeys.COMMUNICATION_CONTENT, communicationContent);
        return buildRequestBody(map,true,true);
    }

    public static class CommunicationKeys {
        public static final String CUSTOMER_ID = "customerId";
        public static final String COMMUNICATION_TIME = "communicationTime";
        public static final String REMIND_TIME = "remindTime";
        public static final String COMMUNICATION_CONTENT = "communicationContent";
    }
}
