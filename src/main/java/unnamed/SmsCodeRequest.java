/*
 * Asks for an SMS code. The mobile, type and auth code go into a map under the SmsCodeKeys names,
 * and the type picks which inherited builder serializes it.
 */
package unnamed;

import java.util.HashMap;

public class SmsCodeRequest extends BaseRequest {

    private String mobile;
    private int type;
    private String authCode;

    public SmsCodeRequest(String mobile, int type, String authCode) {
        this.mobile = mobile;
        this.type = type;
        this.authCode = authCode;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(SmsCodeKeys.MOBILE, mobile);
        map.put(SmsCodeKeys.TYPE, type);
        map.put(SmsCodeKeys.AUTH_CODE, authCode);
        
        // Example: type 2 calls buildRequestBody(map, true, true); any other type, say 1, calls
        // the one-argument form.
        return  type==2?buildRequestBody(map,true,true):buildRequestBody(map);
    }

    public static class SmsCodeKeys {
        public static final String MOBILE = "mobile";
        public static final String TYPE = "type";
        public static final String AUTH_CODE = "authCode";
    }
}
