/*
 * Builds a signed, token-bearing request body that nests the given customers JSON array under
 * param.customers. A null array leaves param empty.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;

public class CustomersRequest extends BaseRequest {
    private JSONArray customers;

    public CustomersRequest(JSONArray customers) {
        this.customers = customers;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        param.put(Keys.CUSTOMERS, customers);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String CUSTOMERS = "customers";
    }
}
