/*
 * Collects an advisor's introduction, specialty, WeChat id and a display count, loads them into a
 * key map, and hands the map to the inherited three-argument buildRequestBody with both flags
 * true.
 */
package unnamed;

import java.util.HashMap;

public class AdvisorProfileRequest extends BaseRequest {
    private String introduction;
    private String specialty;
    private String weChatID;
    /**
     * This is a primitive int that is boxed when it is put into the map, so the body carries it
     * every time, including 0.
     */
    private int displayCusNum;
    public AdvisorProfileRequest(String introduction, String specialty, String weChatID, int num) {
        this.introduction = introduction;
        this.specialty = specialty;
        this.weChatID = weChatID;
        displayCusNum = num;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(AdvisorProfileKeys.INTRODUCTION, introduction);
        p.put(AdvisorProfileKeys.SPECIALTY, specialty);
        p.put(AdvisorProfileKeys.WE_CHAT_ID, weChatID);
        p.put(AdvisorProfileKeys.DISPLAY_CUS_NUM, displayCusNum);
        return buildRequestBody(p, true, true);
    }

    public static class AdvisorProfileKeys {
        public static final String INTRODUCTION = "introduction";
        public static final String SPECIALTY = "specialty";
        public static final String WE_CHAT_ID = "weChatID";
        public static final String DISPLAY_CUS_NUM = "displayCusNum";
    }
}
