/*
 * Sends one introduction text in a key map through the three-argument base builder with both flags
 * true; the class holds the relative path for this update.
 */
package unnamed;

import java.util.HashMap;

public class UpdateIntroductionRequest extends BaseRequest {
    public static final String UPDATE_INTRODUCTION_URL = "advisor/updateIntroduction.json";
    private String introduction;

    public UpdateIntroductionRequest(String intro) {
        introduction = intro;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(UpdateIntroductionKeys.INTRODUCTION, introduction);
        return buildRequestBody(p, true, true);
    }

    public static class UpdateIntroductionKeys {
        public static final String INTRODUCTION = "introduction";
    }
}
