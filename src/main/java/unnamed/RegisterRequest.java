/*
 * Registers with a mobile number, an auth code and the cid, did and appId strings. All five go
 * into a map under the RegisterKeys names and then to the inherited builder.
 */
package unnamed;

import java.util.HashMap;

public class RegisterRequest extends BaseRequest {

    private String mobile;
    private String authCode;
    private String cid;
    private String did;
    private String appId;

    public RegisterRequest(String mobile, String authCode, String cid,String did,String appId) {
        this.mobile = mobile;
        this.authCode = authCode;
        this.cid = cid;
        this.did = did;
        this.appId = appId;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(RegisterKeys.MOBILE, mobile);
        map.put(RegisterKeys.AUTH_CODE, authCode);
        map.put(RegisterKeys.CID, cid);
        map.put(RegisterKeys.DID, did);
        map.put(RegisterKeys.APP_ID, appId);
        // Unlike AuthCodeRequest and the similar requests, which pass true, true, the second flag
        // here is false.
        return buildRequestBody(map,true,false);
    }


    public static class RegisterKeys {
        /**
         * These keys are package-private, so only code in this package can read them.
         */
        static final String MOBILE = "mobile";
        static final String AUTH_CODE = "authCode";
        static final String CID = "cid";
        static final String DID = "did";
        static final String APP_ID = "appId";

    }
}
