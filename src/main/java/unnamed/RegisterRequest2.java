/*
 * Collects registration inputs (mobile, password, captcha, cid, did and appId) into a key map that
 * is passed to the one-argument base builder.
 */
package unnamed;

import java.util.HashMap;

public class RegisterRequest2 extends BaseRequest {
    private String mobile;
    private String password;
    private String captcha;
    private String cid;
    private String did;
    private String appId;
    /**
     * No field is checked here; each argument, null included, becomes a map entry under its key.
     */
    public RegisterRequest2(String mobile, String password, String captcha, String cid, String did, String appId) {
        this.mobile = mobile;
        this.password = password;
        this.captcha = captcha;
        this.cid = cid;
        this.did = did;
        this.appId = appId;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(RegisterKeys.MOBILE, mobile);
        p.put(RegisterKeys.PASSWORD, password);
        p.put(RegisterKeys.CAPTCHA, captcha);
        p.put(RegisterKeys.CID, cid);
        p.put(RegisterKeys.DID, did);
        p.put(RegisterKeys.APP_ID, appId);
        // Uses the one-argument builder, like FindPasswordRequest and ResetPasswordRequest, rather
        // than the three-argument form with both flags true.
        return buildRequestBody(p);
    }


    public static class RegisterKeys {
        public static final String MOBILE = "mobile";
        public static final String PASSWORD = "password";
        public static final String CAPTCHA = "captcha";
        public static final String CID = "cid";
        public static final String DID = "did";
        public static final String APP_ID = "appId";
    }
}
