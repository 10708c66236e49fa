/*
 * Packs a mobile number and a new password into a key map and passes it to the one-argument base
 * builder, unlike most requests here, which use the three-argument form. The class also holds the
 * relative path.
 */
package unnamed;

import java.util.HashMap;

public class FindPasswordRequest extends BaseRequest {
    public static final String FIND_PASSWORD_URL = "advisor/findPassword.json";
    private String mobile;
    private String password;
    public FindPasswordRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(FindPasswordKeys.MOBILE, mobile);
        p.put(FindPasswordKeys.PASSWORD, password);
        return buildRequestBody(p);
    }

    public static class FindPasswordKeys {
        public static final String MOBILE = "mobile";
        public static final String PASSWORD = "password";
    }
}
