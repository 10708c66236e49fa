// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * The home screen's calls: the Find tab (banner, news, activities and the detail behind a banner
 * link), the customers of a marketing activity, and the search over news, activities, courses,
 * services and customers.
 *
 * <p>All content is read from the seed's {@code find} object: {@code banners} [{platform,
 * position, pictureUrl, linkurl}], {@code information} [{id, outId, title, summary, pictureUrl,
 * shareCfg, shareConfigValue}], {@code activities} [{id, outId, name, summary, pictureUrl,
 * startTime, isHistory}], {@code insuranceServices} [search rows of type 4 with insuranceId and
 * insType], and {@code marketing} {activityId: {customers [{id, advisorId, name, mobile,
 * createTime, isNew}], independents [{id, name, mobile, customers [{name, createTime}]}]}}.
 * Search and the link check also read the seed's {@code courses}, {@code products} (with
 * {@code productCategories}) and {@code customers}, the lists the school, product and customer
 * calls keep.
 */
public class FindEndpoints {

    /** Rows of one type shown in the all-types search; the rest is behind "more". */
    private static final int SEARCH_ALL_ROWS = 3;
    private static final String[] SEARCH_GROUP_NAMES = {"", "资讯", "市场活动", "培训课程", "服务", "客户"};

    private final StandInServer server;
    private final Store store;

    public FindEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        server.add("common/advertisementDetail.json", this::banner);
        server.add("advisor/informationList.json", request -> signedInPage(request, find("information")));
        server.add("common/activity/list.json", request -> signedInPage(request, find("activities")));
        server.add("common/linkAvailable.json", this::linkAvailable);
        server.add("common/product/insProductDetail.json", request -> byId(request, find("insuranceServices")));
        server.add("common/activity/detail.json", request -> byId(request, find("activities")));
        server.add("common/content/detail.json", request -> byId(request, find("information")));
        server.add("advisor/marketingActivity/myCustomer.json", this::marketingCustomers);
        server.add("advisor/marketingActivity/myIndependent.json", this::marketingIndependents);
        server.add("advisor/marketingActivity/myIndependentCustomer.json", this::marketingIndependentCustomers);
        server.add("advisor/searchAll.json", this::searchAll);
        server.add("advisor/searchSingle.json", this::searchSingle);
    }

    private JsonArray find(String key) {
        JsonElement e = store.seedObject("find").get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Param platform, position: the pictures of that banner place and their links, in order. */
    private JsonElement banner(Request request) throws ApiError {
        request.account();
        Long platform = request.number("platform");
        Long position = request.number("position");
        JsonArray pictureUrls = new JsonArray();
        JsonArray linkurls = new JsonArray();
        for (JsonElement e : find("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (same(b, "platform", platform) && same(b, "position", position)) {
                pictureUrls.add(Store.string(b, "pictureUrl"));
                linkurls.add(Store.string(b, "linkurl"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("pictureUrls", pictureUrls);
        data.add("linkurls", linkurls);
        return data;
    }

    /**
     * Param value "$p&lt;type&gt;-&lt;id&gt;" (1 product, 2 service, 3 activity, 4 news, 5 course):
     * answers "1" while the content exists, else an error that the app shows.
     */
    private JsonElement linkAvailable(Request request) throws ApiError {
        request.account();
        String value = request.required("value", "参数错误: value");
        int dash = value.indexOf('-');
        if (!value.startsWith("$p") || dash < 0) {
            throw ApiError.of("参数错误: value");
        }
        String type = value.substring(2, dash);
        String id = value.substring(dash + 1);
        JsonArray list;
        switch (type) {
            case "1":
                list = store.seedList("products");
                break;
            case "2":
                list = find("insuranceServices");
                break;
            case "3":
                list = find("activities");
                break;
            case "4":
                list = find("information");
                break;
            case "5":
                list = store.seedList("courses");
                break;
            default:
                throw ApiError.of("链接无效");
        }
        if (find(list, id) == null) {
            throw ApiError.of("内容已下架");
        }
        return new JsonPrimitive("1");
    }

    /** Param value: the entry whose id (or outId) it is. */
    private JsonElement byId(Request request, JsonArray list) throws ApiError {
        request.account();
        JsonObject item = find(list, request.required("value", "参数错误: value"));
        if (item == null) {
            throw ApiError.of("内容不存在");
        }
        return item;
    }

    /** Param activityId, isNew (1 new, 0 old, absent all): this advisor's sign-ups. */
    private JsonElement marketingCustomers(Request request) throws ApiError {
        JsonObject account = request.account();
        long advisorId = account.get("id").getAsLong();
        JsonObject activity = activity(request.number("activityId"));
        Long isNew = request.number("isNew");
        JsonArray matched = new JsonArray();
        for (JsonElement e : list(activity, "customers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("advisorId") && c.get("advisorId").getAsLong() != advisorId) {
                continue;
            }
            if (isNew != null && !same(c, "isNew", isNew)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("name", c.get("name"));
            row.add("mobile", c.get("mobile"));
            row.add("createTime", c.get("createTime"));
            matched.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", matched.size());
        data.add("list", request.page(matched));
        return data;
    }

    /** Param value = activityId: the independent advisors and how many customers each signed up. */
    private JsonElement marketingIndependents(Request request) throws ApiError {
        request.account();
        JsonObject activity = activity(request.number("value"));
        JsonArray rows = new JsonArray();
        int signUps = 0;
        for (JsonElement e : list(activity, "independents")) {
            JsonObject ifa = e.getAsJsonObject();
            int count = list(ifa, "customers").size();
            signUps += count;
            JsonObject row = new JsonObject();
            row.add("id", ifa.get("id"));
            row.add("name", ifa.get("name"));
            row.add("mobile", ifa.get("mobile"));
            row.addProperty("count", count);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("signUpCustomerCount", signUps);
        data.addProperty("totalCount", rows.size());
        data.add("list", request.page(rows));
        return data;
    }

    /** Param activityId, ifaId: the customers one independent advisor signed up. */
    private JsonElement marketingIndependentCustomers(Request request) throws ApiError {
        request.account();
        JsonObject activity = activity(request.number("activityId"));
        Long ifaId = request.number("ifaId");
        JsonArray customers = new JsonArray();
        for (JsonElement e : list(activity, "independents")) {
            JsonObject ifa = e.getAsJsonObject();
            if (same(ifa, "id", ifaId)) {
                customers = list(ifa, "customers");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", customers.size());
        data.add("list", request.page(customers));
        return data;
    }

    private JsonObject activity(Long activityId) throws ApiError {
        JsonElement marketing = store.seedObject("find").get("marketing");
        JsonElement e = activityId == null || marketing == null || !marketing.isJsonObject()
                ? null : marketing.getAsJsonObject().get(String.valueOf(activityId));
        if (e == null || !e.isJsonObject()) {
            throw ApiError.of("活动不存在");
        }
        return e.getAsJsonObject();
    }

    /**
     * Param type (0 all, 1..5), queryString: one group per type with matches, the asked type
     * first; each shows its first rows and says whether there are more.
     */
    private JsonElement searchAll(Request request) throws ApiError {
        JsonObject account = request.account();
        String query = request.string("queryString");
        Long asked = request.number("type");
        JsonArray groups = new JsonArray();
        if (query == null || query.trim().isEmpty()) {
            return groups;
        }
        int first = asked == null ? 0 : asked.intValue();
        for (int i = 0; i <= 5; i++) {
            // Slot 0 holds the asked type; the other types follow in their own order.
            int type = i == 0 ? first : i;
            if (type < 1 || type > 5 || (i > 0 && i == first)) {
                continue;
            }
            JsonArray rows = search(account, type, query.trim());
            if (rows.size() == 0) {
                continue;
            }
            JsonArray shown = new JsonArray();
            for (int r = 0; r < rows.size() && r < SEARCH_ALL_ROWS; r++) {
                shown.add(rows.get(r));
            }
            JsonObject group = new JsonObject();
            group.addProperty("type", type);
            group.addProperty("name", SEARCH_GROUP_NAMES[type]);
            group.addProperty("hasMore", rows.size() > SEARCH_ALL_ROWS);
            group.add("data", shown);
            groups.add(group);
        }
        return groups;
    }

    /** Param type (1..5), queryString; paged: the rows of that type that match. */
    private JsonElement searchSingle(Request request) throws ApiError {
        JsonObject account = request.account();
        String query = request.string("queryString");
        Long type = request.number("type");
        if (type == null || type < 1 || type > 5) {
            throw ApiError.of("参数错误: type");
        }
        return request.page(search(account, type.intValue(), query == null ? "" : query.trim()));
    }

    private JsonArray search(JsonObject account, int type, String query) {
        JsonArray source;
        switch (type) {
            case 1:
                source = find("information");
                break;
            case 2:
                source = find("activities");
                break;
            case 3:
                source = new JsonArray();
                for (JsonElement e : store.seedList("courses")) {
                    JsonObject course = e.getAsJsonObject().deepCopy();
                    for (String key : new String[]{"pictureUrl", "appPictureUrl", "videoUrl"}) {
                        course.addProperty(key, server.url(Store.string(course, key)));
                    }
                    source.add(course);
                }
                break;
            case 4:
                source = new JsonArray();
                for (JsonElement e : store.seedList("products")) {
                    source.add(productRow(e.getAsJsonObject()));
                }
                source.addAll(find("insuranceServices"));
                break;
            default:
                source = store.seedList("customers");
        }
        long advisorId = account.get("id").getAsLong();
        String q = query.toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonElement e : source) {
            JsonObject item = e.getAsJsonObject();
            if (type == 5 && item.has("advisorId") && item.get("advisorId").getAsLong() != advisorId) {
                continue;
            }
            if (contains(item, "title", q) || contains(item, "name", q) || contains(item, "mobile", q)) {
                rows.add(item);
            }
        }
        return rows;
    }

    /**
     * A product as a search row: its own fields plus its category's name and property, and the
     * currency unit under the name the row reads.
     */
    private JsonObject productRow(JsonObject product) {
        JsonObject row = product.deepCopy();
        Long categoryId = product.has("categoryId") ? product.get("categoryId").getAsLong() : null;
        for (JsonElement e : store.seedList("productCategories")) {
            JsonObject category = e.getAsJsonObject();
            if (categoryId != null && same(category, "id", categoryId)) {
                row.add("categoryName", category.get("name"));
                if (!row.has("property")) {
                    row.add("property", category.get("property"));
                }
            }
        }
        if (!row.has("currencyUnitStr")) {
            row.add("currencyUnitStr", product.get("currencyUnit"));
        }
        return row;
    }

    private static boolean contains(JsonObject item, String key, String query) {
        String s = Store.string(item, key);
        return s != null && s.toLowerCase(Locale.ROOT).contains(query);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            if (id.equals(Store.string(item, "id")) || id.equals(Store.string(item, "outId"))) {
                return item;
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether the number member equals value; an absent value matches everything. */
    private static boolean same(JsonObject o, String key, Long value) {
        if (value == null) {
            return true;
        }
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsLong() == value;
    }

    private JsonElement signedInPage(Request request, JsonArray rows) throws ApiError {
        request.account();
        return request.page(rows);
    }

}
