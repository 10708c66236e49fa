/*
 * Sends a mobile number, a new password and an auth code as a key map through the one-argument
 * base builder; all three are put even when null.
 */
package unnamed;

import java.util.HashMap;

public class ResetPasswordRequest extends BaseRequest {
    private String mobile;
    private String password;
    private String authCode;
    /**
     * authCode is carried as entered; nothing here compares it with anything.
     */
    public ResetPasswordRequest(String mobile, String password, String authCode) {
        this.mobile = mobile;
        this.password = password;
        this.authCode = authCode;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(ResetPasswordKeys.MOBILE, mobile);
        p.put(ResetPasswordKeys.PASSWORD, password);
        p.put(ResetPasswordKeys.AUTH_CODE, authCode);
        return buildRequestBody(p);
    }

    public static class ResetPasswordKeys {
        public static final String MOBILE = "mobile";
        public static final String PASSWORD = "password";
        public static final String AUTH_CODE = "authCode";
    }

}
