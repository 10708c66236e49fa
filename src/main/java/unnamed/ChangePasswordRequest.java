/*
 * Carries a mobile number, a new password and the old password. buildRequestBody maps them under
 * the ChangePasswordKeys names and passes the map to the inherited builder with both flags true.
 */
package unnamed;

import java.util.HashMap;

public class ChangePasswordRequest extends BaseRequest {

    private String mobile;
    private String password;
    private String oldPassword;

    public ChangePasswordRequest(String mobile, String password, String oldPassword) {
        this.mobile = mobile;
        this.password = password;
        this.oldPassword = oldPassword;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ChangePasswordKeys.MOBILE, mobile);
        // The new password goes under "password" and the old one under "oldPassword"; swapping the
        // constructor arguments would swap them in the body.
        map.put(ChangePasswordKeys.PASSWORD,password);
        map.put(ChangePasswordKeys.OLD_PASSWORD, oldPassword);
        return buildRequestBody(map,true,true);
    }
    
    public static class ChangePasswordKeys {
        public static final String MOBILE = "mobile";
        public static final String PASSWORD = "password";
        public static final String OLD_PASSWORD = "oldPassword";
    }
}
