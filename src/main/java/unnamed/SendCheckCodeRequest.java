/*
 * Requests a check code for a mobile number with a type code, optionally with a uuid and captcha,
 * sent through the three-argument base builder with both flags true. The class holds the relative
 * path.
 */
package unnamed;

import java.util.HashMap;

public class SendCheckCodeRequest extends BaseRequest {
    public static final String SEND_CHECK_CODE_URL = "common/sendCheckCode.json";

    private String mobile;
    private int type;
    private String uuid;
    private String captCha;

    public SendCheckCodeRequest(String mobile, int type, String uuid, String captCha) {
        this.mobile = mobile;
        this.type = type;
        this.uuid = uuid;
        this.captCha = captCha;
    }
    /**
     * The short constructor leaves uuid and captCha null, yet buildRequestBody still puts both, so
     * the map then holds null values under those keys.
     */
    public SendCheckCodeRequest(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }
    @Override
    public String buildRequestBody() {
        HashMap<String, Object> args = new HashMap<>();
        args.put(SendCheckCodeKeys.MOBILE, mobile);
        args.put(SendCheckCodeKeys.TYPE, type);
        args.put(SendCheckCodeKeys.UUID, uuid);
        args.put(SendCheckCodeKeys.CAPTCHA, captCha);
        return buildRequestBody(args, true, true);
    }

    public static class SendCheckCodeKeys {
        static final String MOBILE = "mobile";
        static final String TYPE = "type";
        static final String UUID = "uuid";
        static final String CAPTCHA = "captCha";
    }
}
