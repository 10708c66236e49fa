/*
 * Packs an asset record (id, name, introduction, total amount and a JSONArray of categories) into
 * a key map, which the inherited three-argument buildRequestBody turns into the body with both
 * flags true.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;

public class AssetsSaveRequest extends BaseRequest {
    private long id;
    private String name;
    private String introduction;
    /**
     * This is a double, so it goes into the map as a boxed Double.
     */
    private double totalAmount;
    /**
     * The array is stored by reference and put into the map as is, so edits to it before
     * buildRequestBody is called show up in the body.
     */
    private JSONArray assetsCategory;
    public AssetsSaveRequest(long id, String name, String introduction, double totalAmount, JSONArray assetsCategory) {
        this.id = id;
        this.name = name;
        this.introduction = introduction;
        this.totalAmount = totalAmount;
        this.assetsCategory = assetsCategory;
    }

    @Override
    public String buildRequestBody() {
        HashMap<String, Object> p = new HashMap<>();
        p.put(AssetsSaveKeys.ID, id);
        p.put(AssetsSaveKeys.NAME, name);
        p.put(AssetsSaveKeys.INTRODUCTION, introduction);
        p.put(AssetsSaveKeys.TOTAL_AMOUNT, totalAmount);
        p.put(AssetsSaveKeys.ASSETS_CATEGORY, assetsCategory);
        return buildRequestBody(p, true, true);
    }

    public static class AssetsSaveKeys {

        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String INTRODUCTION = "introduction";
        public static final String TOTAL_AMOUNT = "totalAmount";
        public static final String ASSETS_CATEGORY = "assetsCategory";
    }
}
