// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Product calls: the categories, the product lists, a product's detail (old and new form), its net
 * values, attachments and announcements, and what the appointment needs: the remaining quota, the
 * earnings config, the expected income, the repayment plan, the customers that may reserve, the
 * product-customer check, the advisor's reservation config and the reservation itself.
 *
 * <p>Read from the seed: {@code productCategories} [{id, name, property, tableId}],
 * {@code earnConfig} {needShow, roundingMode, calInterestDateNum}, and {@code products} [{id, outId,
 * categoryId, name, status (1 on sale), releaseStatus, newTemplate, minAmount, currencyUnit,
 * unitTypeStr, currencyStr, term, termType, returnCycleStr, returnDate, annualReturn,
 * productReview, introduction, riskValue, riskName, smallPic, bigPic, netValue, netValueDate,
 * productMarketingCopy, salesMarketingStatus, shareStatus, shareConfigValue, riskInformation,
 * quota (absent: no limit), expectedRate, termDays, termMonths, cycleMonths, visibleCustomerIds,
 * headerFields, bodyFields, detailFields, tailFields, attachments {type: [{fileName, fileType,
 * fileUrl}]}, announcements [...], netValues [{date or daysAgo, value}]}]; a property of its own
 * overrides its category's. The customers are the seed's {@code customers} [{id, advisorId, name,
 * mobile, gender, authStatus (2 registered investor), riskValue, riskName, type, status}].
 * Reservations are appended to the seed object's {@code reservations} array, created empty at the
 * start when the seed has none, so every part of the server reading that list sees them.
 */
public class ProductEndpoints {

    private static final String[] LIST_FIELDS = {"id", "name", "minAmount", "currencyUnit", "term",
            "annualReturn", "introduction", "productReview", "netValue", "netValueDate", "status",
            "riskValue", "riskName", "termType", "returnCycleStr", "returnDate", "newTemplate", "smallPic",
            "bigPic", "productMarketingCopy", "outId"};
    private static final String[] DETAIL_FIELDS = {"id", "name", "status", "releaseStatus",
            "shareStatus", "salesMarketingStatus", "productMarketingCopy", "productReview", "smallPic",
            "outId", "annualReturn", "minAmount", "riskValue", "unitTypeStr", "currencyStr", "termType",
            "newTemplate", "shareConfigValue", "headerFields", "bodyFields", "detailFields", "tailFields"};
    private static final String[] OLD_DETAIL_FIELDS = {"id", "name", "status", "productMarketingCopy",
            "productReview", "riskInformation", "minAmount", "currencyUnit", "annualReturn", "term"};
    /** Reservations in these states hold quota: new, accepted, in progress, signed. */
    private static final int[] QUOTA_STATES = {0, 1, 2, 3};

    private final StandInServer server;
    private final Store store;
    private final JsonArray reservations;

    public ProductEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.reservations = store.seedList("reservations");
    }

    public void register() {
        server.add("common/product/categoryList.json", request -> store.seedList("productCategories"));
        server.add("advisor/selectByCategoryWithScope.json", this::products);
        server.add("advisor/productDetail.json", this::oldDetail);
        server.add("advisor/productPage.json", this::detail);
        server.add("common/product/listPrdNetValueBySection.json", this::netValuesBySection);
        server.add("common/product/listPrdNetValue.json", this::netValueHistory);
        server.add("advisor/productAttachs.json", this::attachments);
        server.add("advisor/productAnnouncement.json", this::announcements);
        server.add("common/product/getQuota.json", this::quota);
        server.add("common/earningsConfig/list.json", this::earnConfig);
        server.add("advisor/reservation/calcuIncome.json", this::income);
        server.add("advisor/reservation/calcuRepay.json", this::repayPlan);
        server.add("advisor/checkCustomerPrd.json", this::checkCustomer);
        server.add("advisor/myReserveProductCfg.json", this::reserveConfig);
        server.add("advisor/myCanReserveCustomer.json", this::reservableCustomers);
        server.add("advisor/reservation/add.json", this::addReservation);
    }

    /**
     * Param categoryId, or bigPic 1 (the products that have a big picture, not paged), or nothing
     * (all); paged when the call is.
     */
    private JsonElement products(Request request) throws ApiError {
        request.account();
        Long categoryId = request.number("categoryId");
        Long bigPic = request.number("bigPic");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.seedList("products")) {
            JsonObject p = e.getAsJsonObject();
            if (categoryId != null && !same(p, "categoryId", categoryId)) {
                continue;
            }
            String bigPicUrl = Store.string(p, "bigPic");
            if (bigPic != null && bigPic == 1 && (bigPicUrl == null || bigPicUrl.isEmpty())) {
                continue;
            }
            JsonObject row = copy(p, LIST_FIELDS);
            JsonObject category = category(p);
            row.addProperty("categoryProperty", property(p));
            row.addProperty("productCategoryName", category == null ? "" : Store.string(category, "name"));
            rows.add(row);
        }
        return request.page(rows);
    }

    /** Param value = product id: the old detail model (the app reads its marketing copy). */
    private JsonElement oldDetail(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("value"));
        JsonObject data = copy(p, OLD_DETAIL_FIELDS);
        data.addProperty("property", property(p));
        return data;
    }

    /**
     * Param value = product id: the new detail model. canReseve holds while the product is on sale
     * (status 1) and quota is left.
     */
    private JsonElement detail(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("value"));
        JsonObject data = copy(p, DETAIL_FIELDS);
        data.addProperty("property", property(p));
        data.addProperty("canReseve", canReserve(p));
        return data;
    }

    /** Param productId, beginDate, endDate (yyyy-MM-dd): the net values in range, oldest first. */
    private JsonElement netValuesBySection(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("productId"));
        String begin = request.string("beginDate");
        String end = request.string("endDate");
        List<JsonObject> values = sortedNetValues(p);
        JsonArray rows = new JsonArray();
        for (JsonObject v : values) {
            String date = Store.string(v, "date");
            if ((begin == null || date.compareTo(begin) >= 0) && (end == null || date.compareTo(end) <= 0)) {
                rows.add(v);
            }
        }
        return rows;
    }

    /** Param value = product id: {list: all net values, newest first}. */
    private JsonElement netValueHistory(Request request) throws ApiError {
        request.account();
        List<JsonObject> values = sortedNetValues(product(request.number("value")));
        JsonArray rows = new JsonArray();
        for (int i = values.size() - 1; i >= 0; i--) {
            rows.add(values.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return data;
    }

    /** Param productId, type (the attachment row's value): {attachList: the files of that type}. */
    private JsonElement attachments(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("productId"));
        String type = request.string("type");
        JsonElement byType = p.get("attachments");
        JsonElement files = type == null || byType == null || !byType.isJsonObject()
                ? null : byType.getAsJsonObject().get(type);
        JsonObject data = new JsonObject();
        data.add("attachList", files != null && files.isJsonArray() ? files : new JsonArray());
        return data;
    }

    /** Param value = product id: the product's announcements. */
    private JsonElement announcements(Request request) throws ApiError {
        request.account();
        return list(product(request.number("value")), "announcements");
    }

    /** Param value = product id: the quota left as text, or "" when the product has no quota. */
    private JsonElement quota(Request request) throws ApiError {
        request.account();
        BigDecimal left = quotaLeft(product(request.number("value")));
        return new JsonPrimitive(left == null ? "" : left.stripTrailingZeros().toPlainString());
    }

    private JsonElement earnConfig(Request request) throws ApiError {
        request.account();
        return store.seedObject("earnConfig");
    }

    /**
     * Param productId, signAmount, payDate: the expected income, amount × expectedRate × termDays /
     * 365, to two decimals.
     */
    private JsonElement income(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("productId"));
        BigDecimal amount = amount(request.required("signAmount", "请填写预约额度"));
        BigDecimal income = amount.multiply(decimal(p, "expectedRate"))
                .multiply(decimal(p, "termDays"))
                .divide(new BigDecimal(365), 2, RoundingMode.HALF_UP);
        return new JsonPrimitive(income.toPlainString());
    }

    /**
     * Param productId, signAmount, payDate: one row per period of cycleMonths over termMonths; each
     * pays amount × expectedRate × cycleMonths / 12, the last one the principal too, and ends
     * k cycles after the pay date.
     */
    private JsonElement repayPlan(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("productId"));
        BigDecimal amount = amount(request.required("signAmount", "请填写预约额度"));
        Date payDate = date(request.required("payDate", "请填写预购日期"));
        int termMonths = decimal(p, "termMonths").intValue();
        int cycleMonths = decimal(p, "cycleMonths").intValue();
        if (termMonths <= 0 || cycleMonths <= 0) {
            throw ApiError.of("该产品没有回款计划");
        }
        BigDecimal interest = amount.multiply(decimal(p, "expectedRate"))
                .multiply(new BigDecimal(cycleMonths))
                .divide(new BigDecimal(12), 2, RoundingMode.HALF_UP);
        int periods = termMonths / cycleMonths;
        JsonArray rows = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int k = 1; k <= periods; k++) {
            Calendar end = Calendar.getInstance();
            end.setTime(payDate);
            end.add(Calendar.MONTH, k * cycleMonths);
            BigDecimal repay = k == periods ? interest.add(amount) : interest;
            JsonObject row = new JsonObject();
            row.addProperty("periods", k);
            row.addProperty("endDate", format.format(end.getTime()));
            row.addProperty("repayAmount", repay.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rows.add(row);
        }
        return rows;
    }

    /**
     * Param productId, customerId: fails when the product names the customers it is visible to and
     * this one is not among them.
     */
    private JsonElement checkCustomer(Request request) throws ApiError {
        request.account();
        JsonObject p = product(request.number("productId"));
        Long customerId = request.number("customerId");
        JsonElement visible = p.get("visibleCustomerIds");
        if (visible != null && visible.isJsonArray()) {
            boolean found = false;
            for (JsonElement id : visible.getAsJsonArray()) {
                found |= customerId != null && id.getAsLong() == customerId;
            }
            if (!found) {
                throw ApiError.of("该客户不在产品可见范围内");
            }
        }
        return new JsonPrimitive("1");
    }

    /** The account's reserveCfg: a bit mask as text (bit 2: check the risk match), null when unset. */
    private JsonElement reserveConfig(Request request) throws ApiError {
        return request.account().get("reserveCfg");
    }

    /** Param keyWord (absent: all); paged: this advisor's registered investors (authStatus 2). */
    private JsonElement reservableCustomers(Request request) throws ApiError {
        JsonObject account = request.account();
        String keyWord = request.string("keyWord");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.seedList("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!same(c, "advisorId", account.get("id").getAsLong()) || !same(c, "authStatus", 2L)) {
                continue;
            }
            if (keyWord != null && !keyWord.isEmpty() && !contains(c, "name", keyWord) && !contains(c, "mobile", keyWord)) {
                continue;
            }
            rows.add(copy(c, new String[]{"id", "name", "mobile", "gender", "riskValue", "riskName", "type", "status"}));
        }
        return request.page(rows);
    }

    /**
     * Param productId, customerId, reservationAmount, reservationDate (yyyy-MM-dd), memo. The
     * product must be reservable, the amount at least its minimum (not for insurance, property 9)
     * and within the quota left, and the customer the advisor's own. The reservation starts in
     * state 0; its number is "YY", the date and a four-digit sequence.
     */
    private JsonElement addReservation(Request request) throws ApiError {
        JsonObject account = request.account();
        long advisorId = account.get("id").getAsLong();
        JsonObject p = product(request.number("productId"));
        if (!canReserve(p)) {
            throw ApiError.of("该产品不可预约");
        }
        JsonObject customer = null;
        Long customerId = request.number("customerId");
        for (JsonElement e : store.seedList("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (same(c, "id", customerId) && customerId != null) {
                customer = c;
            }
        }
        if (customer == null || !same(customer, "advisorId", advisorId)) {
            throw ApiError.of("客户不存在");
        }
        BigDecimal amount = amount(request.required("reservationAmount", "请填写预约额度"));
        if (property(p) != 9 && amount.compareTo(decimal(p, "minAmount")) < 0) {
            throw ApiError.of("预约额度不可小于起投金额");
        }
        BigDecimal left = quotaLeft(p);
        if (left != null && amount.compareTo(left) > 0) {
            throw ApiError.of("预约额度超过产品剩余额度");
        }
        Date reservationDate = date(request.required("reservationDate", "请填写预购日期"));
        long now = System.currentTimeMillis();
        String unit = Store.string(p, "currencyUnit");
        JsonObject r = new JsonObject();
        r.addProperty("id", store.newId());
        r.addProperty("no", "YY" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now))
                + String.format(Locale.ROOT, "%04d", reservations.size() + 1));
        r.addProperty("advisorId", advisorId);
        r.add("productId", p.get("id"));
        r.add("productName", p.get("name"));
        r.addProperty("categoryProperty", property(p));
        r.add("customerId", customer.get("id"));
        r.add("customerName", customer.get("name"));
        r.add("mobile", customer.get("mobile"));
        r.addProperty("reservationAmount", amount);
        r.addProperty("reservationAmountStr", amount.stripTrailingZeros().toPlainString() + (unit == null ? "" : unit));
        r.addProperty("reservationDate", reservationDate.getTime());
        r.addProperty("memo", request.string("memo"));
        r.addProperty("status", 0);
        r.addProperty("statusStr", "待处理");
        r.addProperty("currentUnit", unit);
        r.addProperty("createTime", now);
        r.addProperty("updateTime", now);
        reservations.add(r);
        return null;
    }

    private JsonObject product(Long id) throws ApiError {
        for (JsonElement e : store.seedList("products")) {
            JsonObject p = e.getAsJsonObject();
            if (id != null && same(p, "id", id)) {
                return p;
            }
        }
        throw ApiError.of("产品不存在");
    }

    private JsonObject category(JsonObject product) {
        for (JsonElement e : store.seedList("productCategories")) {
            JsonObject c = e.getAsJsonObject();
            JsonElement id = product.get("categoryId");
            if (id != null && !id.isJsonNull() && same(c, "id", id.getAsLong())) {
                return c;
            }
        }
        return null;
    }

    /** The product's property: its own, else its category's, else 0. */
    private int property(JsonObject product) {
        JsonElement own = product.get("property");
        if (own != null && !own.isJsonNull()) {
            return own.getAsInt();
        }
        JsonObject category = category(product);
        JsonElement p = category == null ? null : category.get("property");
        return p == null || p.isJsonNull() ? 0 : p.getAsInt();
    }

    private boolean canReserve(JsonObject product) {
        BigDecimal left = quotaLeft(product);
        return same(product, "status", 1L) && (left == null || left.signum() > 0);
    }

    /** The quota less what reservations holding quota take, or null when there is no quota. */
    private BigDecimal quotaLeft(JsonObject product) {
        JsonElement quota = product.get("quota");
        if (quota == null || quota.isJsonNull()) {
            return null;
        }
        BigDecimal left = quota.getAsBigDecimal();
        long productId = product.get("id").getAsLong();
        for (JsonElement e : reservations) {
            JsonObject r = e.getAsJsonObject();
            if (same(r, "productId", productId) && holdsQuota(r.get("status").getAsInt())) {
                left = left.subtract(r.get("reservationAmount").getAsBigDecimal());
            }
        }
        return left;
    }

    private static boolean holdsQuota(int status) {
        for (int s : QUOTA_STATES) {
            if (s == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * The product's net values as {date, value}, oldest first. A seeded value names its date, or
     * daysAgo counted back from today.
     */
    private static List<JsonObject> sortedNetValues(JsonObject product) {
        List<JsonObject> values = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (JsonElement e : list(product, "netValues")) {
            JsonObject v = e.getAsJsonObject();
            String date = Store.string(v, "date");
            if (date == null) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -v.get("daysAgo").getAsInt());
                date = format.format(day.getTime());
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", date);
            row.add("value", v.get("value"));
            values.add(row);
        }
        values.sort((a, b) -> Store.string(a, "date").compareTo(Store.string(b, "date")));
        return values;
    }

    private static BigDecimal amount(String text) throws ApiError {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() <= 0) {
                throw ApiError.of("预约额度须大于0");
            }
            return amount;
        } catch (NumberFormatException e) {
            throw ApiError.of("预约额度格式错误");
        }
    }

    /** Accepts yyyy-MM-dd (or with / or .), with or without a time, or epoch milliseconds. */
    private static Date date(String text) throws ApiError {
        String t = text.trim();
        if (t.matches("\\d{10,}")) {
            return new Date(Long.parseLong(t));
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            return format.parse(t.replace('/', '-').replace('.', '-'));
        } catch (ParseException e) {
            throw ApiError.of("日期格式错误");
        }
    }

    /** The number member as a decimal, 0 when absent. */
    private static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static JsonObject copy(JsonObject from, String[] fields) {
        JsonObject to = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) {
                to.add(f, from.get(f));
            }
        }
        return to;
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonObject o, String key, String query) {
        String s = Store.string(o, key);
        return s != null && s.contains(query);
    }

    /** Whether the number member equals value. */
    private static boolean same(JsonObject o, String key, Long value) {
        JsonElement e = o.get(key);
        return value != null && e != null && !e.isJsonNull() && e.getAsLong() == value;
    }

}
