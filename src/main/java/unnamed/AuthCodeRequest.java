/*
 * Sends a mobile number and an auth code. buildRequestBody puts both in a map under the
 * AuthCodeKeys names and hands it to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class AuthCodeRequest extends BaseRequest {

    private String mobile;
    private String authCode;

    public AuthCodeRequest(String mobile, String authCode) {
        this.mobile = mobile;
        this.authCode = authCode;
    }

    @Override
    public String buildRequestBody() {
        // Example: ("m", "c") gives the map {mobile=m, authCode=c}.
        HashMap<String, Object> map = new HashMap<>();
        map.put(AuthCodeKeys.MOBILE, mobile);
        map.put(AuthCodeKeys.AUTH_CODE,authCode);
        return buildRequestBody(map, true,true);
    }


    public static class AuthCodeKeys {
        public static final String MOBILE = "mobile";
        public static final String AUTH_CODE = "authCode";
    }
}
