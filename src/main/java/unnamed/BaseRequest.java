/*
 * Turns a subclass's parameter map into the JSON text of a request body. Each subclass implements
 * the abstract buildRequestBody by filling a map and calling an overload here. The shorter
 * overloads default to no sign, no token and no paging, and each of them ends in the five-argument
 * version. That version puts the token and paging fields at top level, nests the map under param,
 * optionally adds an MD5 sign over param, and splices the parts into one object.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {
    private static final String PARAM_KEY = "param";
    private static final String DATA_KEY = "data";
    private static final String SIGN_KEY = "sign";
    private static final String TOKEN_KEY = "token";
    private static final String PAGE_NO_KEY = "pageNo";
    private static final String PAGE_SIZE_KEY = "pageSize";

    private static final String TAG = BaseRequest.class.getSimpleName();


    public abstract String buildRequestBody();



    public String buildRequestBody(Map<String, Object> params) {
        return buildRequestBody(params, false);
    }

    public String buildRequestBody(Map<String, Object> params, boolean isSignNeeded) {
        return buildRequestBody(params, isSignNeeded, false);
    }

    public String buildRequestBody(Map<String, Object> params, boolean isSignNeeded, boolean isTokenNeeded) {
        return buildRequestBody(params, isSignNeeded, isTokenNeeded, 0, 0);
    }


    /**
     * Returns null instead of throwing when any step fails, for example when a map value is a NaN
     * or infinite number.
     */
    public String buildRequestBody(Map<String, Object> params, boolean isSignNeeded,
                                      boolean isTokenNeeded, int pageNo, int pageSize) {
        String requestBody;
        try {
            JSONObject beforeToken = new JSONObject();
            if (isTokenNeeded) {
                beforeToken.put(TOKEN_KEY, UserSession.getInstance().getToken());
            }
            // Each paging key is added only when it is positive, so the zeros passed by the
            // shorter overloads add neither key.
            if (pageNo > 0) {
                beforeToken.put(PAGE_NO_KEY, pageNo);
            }
            if (pageSize > 0) {
                beforeToken.put(PAGE_SIZE_KEY, pageSize);
            }


            JSONObject original = new JSONObject();
            JSONObject param = new JSONObject();
            // A null or empty map still gives an empty param object. A null map value is dropped
            // by JSONObject.put rather than sent as null.
            if (params != null && params.size() > 0) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }
            original.put(PARAM_KEY, param);


            JSONObject afterParam = null;
            if (isSignNeeded) {
                afterParam = new JSONObject();
                if (param != null) {
                    // The sign covers only param, joined by a comma to the session's cached name.
                    // The token and paging fields are outside it.
                    StringBuilder cachedName = new StringBuilder(param.toString());
                    cachedName.append(",");
                    cachedName.append(UserSession.getInstance().getCachedName());
                    String sign = Md5Util.md5(cachedName.toString());
                    AppLogger2.debug(TAG, "md5 sign = " + sign);
                    afterParam.put(SIGN_KEY, sign);
                }
            }


            // The objects are joined into one JSON object by cutting off their inner braces
            if (afterParam != null) {
                String beforeTokenStr = beforeToken.toString();
                String originalParamStr = original.toString();
                String signStr = afterParam.toString();
                // Example: {"token":"t"} becomes {"token":"t", {"param":{"a":1}} becomes
                // "param":{"a":1}, and {"sign":"s"} becomes "sign":"s"}. Joined with commas, these
                // give {"token":"t","param":{"a":1},"sign":"s"}.
                beforeTokenStr = beforeTokenStr.substring(0, beforeTokenStr.length() - 1);
                originalParamStr = originalParamStr.substring(1, originalParamStr.length() - 1);
                signStr = signStr.substring(1, signStr.length());
                // The body carries the session token, so it is not logged
                if (beforeTokenStr.length() == 1) {
                    requestBody = beforeTokenStr + originalParamStr + "," + signStr;
                } else {
                    requestBody = beforeTokenStr + "," + originalParamStr + "," + signStr;
                }
            } else {
                String beforeTokenStr = beforeToken.toString();
                String originalParamStr = original.toString();
                beforeTokenStr = beforeTokenStr.substring(0, beforeTokenStr.length() - 1);
                // Without a sign, the param part keeps its closing brace, which ends the body. For
                // example, the result is {"param":{}} when nothing else is set.
                originalParamStr = originalParamStr.substring(1, originalParamStr.length());

                if (beforeTokenStr.length() == 1) {
                    requestBody = beforeTokenStr + originalParamStr;
                } else {
                    requestBody = beforeTokenStr + "," + originalParamStr;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestBody = null;
        }
        return requestBody;
    }
}
