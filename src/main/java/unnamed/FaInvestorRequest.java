/*
 * Builds a signed, token-bearing request body that links an fa id to an investors JSON array,
 * together with an assets template id and a customer message.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;

public class FaInvestorRequest extends BaseRequest {
    private long faId;
    private JSONArray investors;
    private long assetsTemplateId;
    private String customerMessage;

    public FaInvestorRequest(long faId, JSONArray investors, long assetsTemplateId, String customerMessage) {
        this.faId = faId;
        this.investors = investors;
        this.assetsTemplateId = assetsTemplateId;
        this.customerMessage = customerMessage;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.FA_ID, faId);
        param.put(Keys.INVESTORS, investors);
        param.put(Keys.ASSETS_TEMPLATE_ID, assetsTemplateId);
        // The base builder drops a null customerMessage or investors array from param. The two
        // long ids are always sent, including 0.
        param.put(Keys.CUSTOMER_MESSAGE, customerMessage);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String FA_ID = "faId";
        public static final String INVESTORS = "investors";
        public static final String ASSETS_TEMPLATE_ID = "assetsTemplateId";
        public static final String CUSTOMER_MESSAGE = "customerMessage";
    }
}
