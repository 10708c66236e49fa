/*
 * Builds a signed, token-bearing request body for an asset product: a name, an introduction, a
 * total amount and an assetsCategory JSON array, all nested inside param.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;

public class AssetProductRequest extends BaseRequest {
    private String name;
    private String introduction;
    private double totalAmount;
    private JSONArray assetsCategory;

    public AssetProductRequest(String name, String introduction, double totalAmount, JSONArray assetsCategory) {
        this.name = name;
        this.introduction = introduction;
        this.totalAmount = totalAmount;
        this.assetsCategory = assetsCategory;
    }


    @Override
    public String buildRequestBody() {
        HashMap<String, Object> param = new HashMap<>();
        // A null name or introduction is accepted by the HashMap but then dropped by the base
        // builder's JSON copy, not sent as null.
        param.put(Keys.NAME, name);
        param.put(Keys.INTRODUCTION, introduction);
        // A NaN or infinite totalAmount makes the JSON put in the base builder throw, and the
        // whole body then comes back null.
        param.put(Keys.TOTAL_AMOUNT, totalAmount);
        param.put(Keys.ASSETS_CATEGORY, assetsCategory);
        return buildRequestBody(param, true, true);
    }


    public static class Keys {
        public static final String NAME = "name";
        public static final String INTRODUCTION = "introduction";
        public static final String TOTAL_AMOUNT = "totalAmount";
        public static final String ASSETS_CATEGORY = "assetsCategory";
    }
}
