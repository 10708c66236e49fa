/*
 * Sends one long under "value" through the inherited builder with both flags true. The key class
 * is package-private and cannot be instantiated.
 */
package unnamed;

import java.util.HashMap;

public class LongValueSubmitRequest extends BaseRequest{

    private long value;
    
    public LongValueSubmitRequest(long value) {
        this.value = value;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(LongValueSubmitKeys.VALUE, value);
        return buildRequestBody(map, true,true);
    }
    
    static class LongValueSubmitKeys
    {
        static String VALUE = "value";

        private LongValueSubmitKeys() 
        {
        } 
    }
}
