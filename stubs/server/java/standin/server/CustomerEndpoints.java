// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Customer calls: the all and invested lists with their sorts and filters, the risk values, add,
 * edit, import from the phone book, overview, detail, delete, former customers, the risk survey
 * result, the signed reservations (invest records), communication records and attachments.
 *
 * <p>Customers are the seed's {@code customers} array (shared with the product calls), each
 * {id, advisorId, name, mobile, gender, authStatus (2 registered investor), riskValue, riskName,
 * type, status, investorId, source, email, contactTime, birthday, birthdayRemindDate, investAmount,
 * intention, investmentPreference, appMemo, documentNoType, documentNo, province, city, address,
 * age, profession, bank, bankAcount, hobby, createTime, registerTime, registerSource,
 * transferredIn}. A deleted customer gets advisorId 0 (no advisor) and keeps formerAdvisorId. Also read from
 * the seed: {@code riskValues} [{id, riskValueName}], {@code surveys} {investorId: {riskName,
 * investorQuestionList [...]}} and {@code customerDictionaries} {sources, genders, contactTimes,
 * intentions, preferences, documentTypes, areas (city code): {id: label}, notEvaluated: text}. Reservations come from
 * the seed object's {@code reservations} (a reservation with a signAmount is an investment, ended
 * once its expiryDate has passed). Communication records and attachment groups are kept in the seed
 * object's {@code communications} and {@code attachmentGroups} arrays, created empty at the start
 * when the seed has none. Uploaded files are answered as data: URLs.
 */
public class CustomerEndpoints {

    private static final int ATTACHMENT_CUSTOMER = 1;
    private static final int ATTACHMENT_RESERVATION = 2;

    private final StandInServer server;
    private final Store store;
    private final JsonArray customers;
    private final JsonArray reservations;
    private final JsonArray communications;
    private final JsonArray attachmentGroups;

    public CustomerEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.customers = store.seedList("customers");
        this.reservations = store.seedList("reservations");
        this.communications = store.seedList("communications");
        this.attachmentGroups = store.seedList("attachmentGroups");
    }

    public void register() {
        server.add("customer/search.json", this::search);
        server.add("customer/searchInvested.json", this::searchInvested);
        server.add("common/riskValueList.json", request -> {
            request.account();
            return store.seedList("riskValues");
        });
        server.add("customer/add.json", this::add);
        server.add("customer/update.json", this::update);
        server.add("advisor/addCustomer.json", this::importContacts);
        server.add("customer/customerOutline.json", this::outline);
        server.add("customer/detail.json", this::detail);
        server.add("customer/delete.json", this::delete);
        server.add("customer/myOnceCustomer.json", this::formerCustomers);
        server.add("customer/suveryDetail.json", this::survey);
        server.add("customer/customerSignReservations.json", this::investRecords);
        server.add("communication/add.json", this::addCommunication);
        server.add("communication/customerCommunications.json", this::communications);
        server.add("communication/delete.json", this::deleteCommunication);
        server.add("advisor/getCustomerAttachment.json", request -> attachments(request, ATTACHMENT_CUSTOMER));
        server.add("advisor/reserveAttachment/search.json", request -> attachments(request, ATTACHMENT_RESERVATION));
        server.add("advisor/deleteCustomerAttachment.json", request -> deleteAttachment(request, ATTACHMENT_CUSTOMER));
        server.add("advisor/reserveAttachment/delete.json", request -> deleteAttachment(request, ATTACHMENT_RESERVATION));
        server.add("advisor/addCustomerAttachment.json", request -> addAttachment(request, ATTACHMENT_CUSTOMER));
        server.add("advisor/reserveAttachment/add.json", request -> addAttachment(request, ATTACHMENT_RESERVATION));
    }

    // ---- lists

    /**
     * Param keyWord, byCount, asc, defaults, queryType (1 created, 2 last communication, 3 last
     * investment), authStatus (0 not verified, 1 verified, 2 both), riskValues, sources,
     * startSignNum, endSignNum, startSignAmount, endSignAmount; paged: {totalCount, list}.
     */
    private JsonElement search(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonArray rows = new JsonArray();
        for (JsonObject c : filtered(request, advisorId, false)) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.add("name", c.get("name"));
            row.add("mobile", c.get("mobile"));
            row.addProperty("signNum", investCount(c));
            row.addProperty("signAmount", investAmount(c));
            row.addProperty("riskName", riskName(c));
            row.addProperty("authStatus", integer(c, "authStatus"));
            rows.add(row);
        }
        return pageWithTotal(request, rows);
    }

    /** As search, over the customers who have invested (or came in as invested customers). */
    private JsonElement searchInvested(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonArray rows = new JsonArray();
        for (JsonObject c : filtered(request, advisorId, true)) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("investorId", investorId(c));
            row.add("name", c.get("name"));
            row.add("mobile", c.get("mobile"));
            row.addProperty("investCount", investCount(c));
            row.addProperty("investAmount", investAmount(c));
            row.addProperty("riskName", riskName(c));
            row.addProperty("authStatus", integer(c, "authStatus"));
            rows.add(row);
        }
        return pageWithTotal(request, rows);
    }

    private List<JsonObject> filtered(Request request, long advisorId, boolean investedOnly) throws ApiError {
        String keyWord = request.string("keyWord");
        Long authStatus = request.number("authStatus");
        JsonArray riskValues = arrayParam(request, "riskValues");
        JsonArray sources = arrayParam(request, "sources");
        Long startSignNum = request.number("startSignNum");
        Long endSignNum = request.number("endSignNum");
        BigDecimal startSignAmount = decimalParam(request, "startSignAmount");
        BigDecimal endSignAmount = decimalParam(request, "endSignAmount");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : customers) {
            JsonObject c = e.getAsJsonObject();
            if (!same(c, "advisorId", advisorId)) {
                continue;
            }
            int count = investCount(c);
            BigDecimal amount = investAmount(c);
            if (investedOnly && count == 0 && !bool(c, "transferredIn")) {
                continue;
            }
            if (keyWord != null && !keyWord.isEmpty() && !contains(c, "name", keyWord) && !contains(c, "mobile", keyWord)) {
                continue;
            }
            boolean verified = integer(c, "authStatus") == 2;
            if (authStatus != null && (authStatus == 0 && verified || authStatus == 1 && !verified)) {
                continue;
            }
            if (riskValues.size() > 0 && !containsNumber(riskValues, integer(c, "riskValue"))
                    && !riskNames(riskValues).contains(Store.string(c, "riskName"))) {
                continue;
            }
            if (sources.size() > 0 && !containsNumber(sources, integer(c, "source"))) {
                continue;
            }
            if (startSignNum != null && count < startSignNum || endSignNum != null && count > endSignNum) {
                continue;
            }
            if (startSignAmount != null && amount.compareTo(startSignAmount) < 0
                    || endSignAmount != null && amount.compareTo(endSignAmount) > 0) {
                continue;
            }
            out.add(c);
        }
        out.sort(order(request));
        return out;
    }

    /**
     * byCount true sorts by number of investments, false by amount (asc true: low to high);
     * otherwise queryType decides, newest first.
     */
    private Comparator<JsonObject> order(Request request) throws ApiError {
        String byCount = request.string("byCount");
        boolean asc = "true".equals(request.string("asc"));
        boolean defaults = "true".equals(request.string("defaults"));
        if (byCount != null && !defaults) {
            Comparator<JsonObject> c = "true".equals(byCount)
                    ? Comparator.comparingInt(this::investCount)
                    : Comparator.comparing(this::investAmount);
            return asc ? c : c.reversed();
        }
        Long queryType = request.number("queryType");
        Comparator<JsonObject> c;
        if (queryType != null && queryType == 2) {
            c = Comparator.comparingLong(this::lastCommunicationTime);
        } else if (queryType != null && queryType == 3) {
            c = Comparator.comparingLong(this::lastInvestTime);
        } else {
            c = Comparator.comparingLong(o -> longValue(o, "createTime"));
        }
        return c.thenComparingLong(o -> longValue(o, "id")).reversed();
    }

    // ---- add, edit, import

    /** Params as in the class comment; mobile and source are required, the mobile unique. */
    private JsonElement add(Request request) throws ApiError {
        long advisorId = advisorId(request);
        String mobile = request.required("mobile", "请输入手机号");
        request.required("source", "请选择客户来源");
        checkMobileFree(advisorId, mobile, null);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId(customers));
        c.addProperty("advisorId", advisorId);
        c.addProperty("authStatus", 0);
        c.addProperty("riskValue", 0);
        c.addProperty("riskName", "");
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("mobile", mobile);
        fill(c, request);
        customers.add(c);
        return null;
    }

    /** Param id plus the fields of add; a registered investor's name and mobile stay as they are. */
    private JsonElement update(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("id"), advisorId);
        if (integer(c, "authStatus") != 2) {
            String mobile = request.string("mobile");
            if (mobile != null && !mobile.trim().isEmpty()) {
                checkMobileFree(advisorId, mobile.trim(), c);
                c.addProperty("mobile", mobile.trim());
            }
        }
        fill(c, request);
        return null;
    }

    private void fill(JsonObject c, Request request) throws ApiError {
        if (integer(c, "authStatus") != 2 || !c.has("name")) {
            c.addProperty("name", request.string("name"));
        }
        for (String key : new String[]{"source", "gender", "contactTime", "intention", "province", "city",
                "birthday"}) {
            Long v = optionalNumber(request, key);
            if (v == null || v <= 0 && !"gender".equals(key)) {
                c.add(key, JsonNull.INSTANCE);
            } else {
                c.addProperty(key, v);
            }
        }
        for (String key : new String[]{"email", "birthdayRemindDate", "investmentPreference", "appMemo",
                "address", "profession", "bank", "bankAcount", "hobby"}) {
            c.addProperty(key, request.string(key));
        }
        BigDecimal investAmount = "null".equals(request.string("investAmount")) ? null
                : decimalParam(request, "investAmount");
        c.addProperty("investAmount", investAmount);
        Long age = optionalNumber(request, "age");
        c.addProperty("age", age);
        String documentNo = request.string("documentNo");
        // A masked number (as the edit form shows it) leaves the stored one unchanged.
        if (documentNo != null && !documentNo.contains("*")) {
            c.addProperty("documentNo", documentNo);
            Long type = request.number("documentNoType");
            c.addProperty("documentNoType", type == null ? 1 : type);
        }
    }

    private void checkMobileFree(long advisorId, String mobile, JsonObject self) throws ApiError {
        for (JsonElement e : customers) {
            JsonObject o = e.getAsJsonObject();
            if (o != self && same(o, "advisorId", advisorId) && mobile.equals(Store.string(o, "mobile"))) {
                throw ApiError.of("该手机号的客户已存在");
            }
        }
    }

    /** Param customers [{mobile, name}]: adds those whose mobile is not yet a customer's. */
    private JsonElement importContacts(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonArray list = arrayParam(request, "customers");
        int added = 0;
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            String mobile = Store.string(in, "mobile");
            if (mobile == null || mobile.isEmpty()) {
                continue;
            }
            boolean exists = false;
            for (JsonElement o : customers) {
                exists |= same(o.getAsJsonObject(), "advisorId", advisorId)
                        && mobile.equals(Store.string(o.getAsJsonObject(), "mobile"));
            }
            if (exists) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(customers));
            c.addProperty("advisorId", advisorId);
            c.addProperty("name", Store.string(in, "name"));
            c.addProperty("mobile", mobile);
            c.addProperty("authStatus", 0);
            c.addProperty("riskValue", 0);
            c.addProperty("riskName", "");
            c.addProperty("source", 99);
            c.addProperty("createTime", System.currentTimeMillis());
            customers.add(c);
            added++;
        }
        return new JsonPrimitive(String.valueOf(added));
    }

    // ---- one customer

    /** Param value = customer id: the overview. */
    private JsonElement outline(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("value"), advisorId);
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.add("mobile", c.get("mobile"));
        o.add("email", c.get("email"));
        o.add("birthday", c.get("birthday"));
        o.add("registerTime", c.get("registerTime"));
        o.addProperty("registerSource", integer(c, "registerSource"));
        o.add("registerSourceString", c.get("registerSourceString"));
        o.addProperty("riskName", riskName(c));
        int count = investCount(c);
        if (count > 0) {
            o.addProperty("investCount", count);
            o.addProperty("investAmount", investAmount(c));
        }
        long investorId = investorId(c);
        if (investorId != 0) {
            o.addProperty("investorId", investorId);
        }
        o.addProperty("assetsNum", assetsNum(investorId));
        long last = lastCommunicationTime(c);
        if (last != 0) {
            o.addProperty("lastCommunicationTime", last);
        }
        o.addProperty("communicationCount", communicationsOf(c).size());
        o.addProperty("canDelete", reservationsOf(c, false).isEmpty() && integer(c, "authStatus") != 2 ? 1 : 0);
        int files = 0;
        for (JsonObject g : groupsOf(ATTACHMENT_CUSTOMER, longValue(c, "id"))) {
            files += list(g, "attachments").size();
        }
        o.addProperty("attachmentsCount", files);
        o.addProperty("authStatus", integer(c, "authStatus"));
        return o;
    }

    /** Param value = customer id: every stored field with its label. */
    private JsonElement detail(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("value"), advisorId);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"name", "mobile", "source", "gender", "email", "contactTime", "birthday",
                "birthdayRemindDate", "investAmount", "intention", "investmentPreference", "appMemo", "address",
                "age", "profession", "bank", "bankAcount", "hobby"}) {
            d.add(key, c.has(key) ? c.get(key) : JsonNull.INSTANCE);
        }
        // The edit form takes 0 as "not chosen" for these two.
        d.addProperty("contactTime", integer(c, "contactTime"));
        d.addProperty("intention", integer(c, "intention"));
        d.addProperty("sourceString", label("sources", Store.string(c, "source")));
        d.addProperty("genderString", label("genders", Store.string(c, "gender")));
        d.addProperty("contactTimeString", label("contactTimes", Store.string(c, "contactTime")));
        d.addProperty("intentionString", label("intentions", Store.string(c, "intention")));
        String prefer = Store.string(c, "investmentPreference");
        StringBuilder preferString = new StringBuilder();
        if (prefer != null) {
            for (String id : prefer.split(",")) {
                String l = label("preferences", id.trim());
                if (l != null) {
                    preferString.append(preferString.length() > 0 ? "、" : "").append(l);
                }
            }
        }
        d.addProperty("investmentPreferenceString", preferString.length() > 0 ? preferString.toString() : null);
        int city = integer(c, "city");
        d.addProperty("city", city);
        d.addProperty("areaStr", label("areas", String.valueOf(city)));
        int type = integer(c, "documentNoType");
        d.addProperty("documentNoType", type);
        d.addProperty("documentNoTypeStr", label("documentTypes", String.valueOf(type)));
        d.add("documentNO", c.has("documentNo") ? c.get("documentNo") : JsonNull.INSTANCE);
        d.add("documentNo", c.has("documentNo") ? c.get("documentNo") : JsonNull.INSTANCE);
        d.addProperty("authStatus", integer(c, "authStatus"));
        return d;
    }

    /** Param value = customer id: the customer leaves this advisor and shows among the former ones. */
    private JsonElement delete(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("value"), advisorId);
        if (!reservationsOf(c, false).isEmpty() || integer(c, "authStatus") == 2) {
            throw ApiError.of("该客户不可删除");
        }
        c.addProperty("advisorId", 0);
        c.addProperty("formerAdvisorId", advisorId);
        return null;
    }

    /** Paged: [{name, mobile}] of the customers that were this advisor's. */
    private JsonElement formerCustomers(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonArray rows = new JsonArray();
        for (JsonElement e : customers) {
            JsonObject c = e.getAsJsonObject();
            if (same(c, "formerAdvisorId", advisorId) && !same(c, "advisorId", advisorId)) {
                JsonObject row = new JsonObject();
                row.add("name", c.get("name"));
                row.add("mobile", c.get("mobile"));
                rows.add(row);
            }
        }
        return request.page(rows);
    }

    /** Param value = investor id: the risk survey answers from the seed's surveys. */
    private JsonElement survey(Request request) throws ApiError {
        request.account();
        Long investorId = request.number("value");
        JsonObject surveys = store.seedObject("surveys");
        JsonElement s = investorId == null ? null : surveys.get(String.valueOf(investorId));
        if (s == null || !s.isJsonObject()) {
            throw ApiError.of("该客户尚未测评");
        }
        return s;
    }

    /**
     * Param customerId, isOver (0 holding, 1 ended); paged: {totalAmount (10,000 yuan), totalCount,
     * reservations}.
     */
    private JsonElement investRecords(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("customerId"), advisorId);
        Long isOver = request.number("isOver");
        long now = System.currentTimeMillis();
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : reservationsOf(c, true)) {
            long expiry = longValue(r, "expiryDate");
            boolean over = expiry != 0 && expiry < now;
            if (isOver != null && (isOver == 1) != over) {
                continue;
            }
            total = total.add(r.get("signAmount").getAsBigDecimal());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "no", "productId", "productName", "signAmount", "term",
                    "performanceDate", "categoryProperty", "valueDate", "expiryDate", "expectedReturn", "currentUnit",
                    "repayPlanStatus", "status"}) {
                if (r.has(key)) {
                    row.add(key, r.get(key));
                }
            }
            String unit = Store.string(r, "currentUnit");
            row.addProperty("signAmountStr", r.get("signAmount").getAsBigDecimal().stripTrailingZeros().toPlainString()
                    + (unit == null ? "" : unit));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        // The app shows the total in units of 10,000 yuan ("总计…万元").
        data.addProperty("totalAmount", total.divide(new BigDecimal(10000)).stripTrailingZeros());
        data.addProperty("totalCount", rows.size());
        data.add("reservations", request.page(rows));
        return data;
    }

    // ---- communication records

    /** Param customerId, communicationTime, remindTime (absent when not picked), communicationContent. */
    private JsonElement addCommunication(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("customerId"), advisorId);
        String content = request.required("communicationContent", "请输入沟通内容");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(communications));
        r.addProperty("advisorId", advisorId);
        r.add("customerId", c.get("id"));
        r.add("customerName", c.get("name"));
        // A field the app sends without a picked time (its placeholder text) counts as absent.
        Long time = time(request.string("communicationTime"));
        r.addProperty("communicationTime", time == null ? System.currentTimeMillis() : time);
        Long remind = time(request.string("remindTime"));
        if (remind != null) {
            r.addProperty("remindTime", remind);
        }
        r.addProperty("communicationContent", content);
        r.addProperty("createTime", System.currentTimeMillis());
        communications.add(r);
        return null;
    }

    /** Param value = customer id; paged: the records, newest first. */
    private JsonElement communications(Request request) throws ApiError {
        long advisorId = advisorId(request);
        JsonObject c = ownCustomer(request.number("value"), advisorId);
        List<JsonObject> list = communicationsOf(c);
        list.sort(Comparator.comparingLong((JsonObject o) -> longValue(o, "communicationTime"))
                .thenComparingLong(o -> longValue(o, "id")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject r : list) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "customerName", "communicationTime", "remindTime", "communicationContent"}) {
                if (r.has(key)) {
                    row.add(key, r.get(key));
                }
            }
            rows.add(row);
        }
        return request.page(rows);
    }

    /** Param value = record id. */
    private JsonElement deleteCommunication(Request request) throws ApiError {
        long advisorId = advisorId(request);
        Long id = request.number("value");
        for (int i = 0; i < communications.size(); i++) {
            JsonObject r = communications.get(i).getAsJsonObject();
            if (same(r, "id", id) && same(r, "advisorId", advisorId)) {
                communications.remove(i);
                return new JsonPrimitive("1");
            }
        }
        throw ApiError.of("沟通记录不存在");
    }

    // ---- attachments

    /** Param value = customer or reservation id: the upload groups, newest first. */
    private JsonElement attachments(Request request, int ownerType) throws ApiError {
        long advisorId = advisorId(request);
        Long ownerId = request.number("value");
        if (ownerType == ATTACHMENT_CUSTOMER) {
            ownCustomer(ownerId, advisorId);
        }
        List<JsonObject> groups = groupsOf(ownerType, ownerId == null ? -1 : ownerId);
        groups.sort(Comparator.comparingLong((JsonObject g) -> longValue(g, "createTime"))
                .thenComparingLong(g -> longValue(g, "id")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject g : groups) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "uploadType", "uploader", "createTime", "memo", "attachments"}) {
                row.add(key, g.get(key));
            }
            row.addProperty("modify", same(g, "advisorId", advisorId) ? 1 : 0);
            row.addProperty("visible", 1);
            rows.add(row);
        }
        return rows;
    }

    /** Param value = group id; only the uploader may delete. */
    private JsonElement deleteAttachment(Request request, int ownerType) throws ApiError {
        long advisorId = advisorId(request);
        Long id = request.number("value");
        for (int i = 0; i < attachmentGroups.size(); i++) {
            JsonObject g = attachmentGroups.get(i).getAsJsonObject();
            if (same(g, "id", id) && same(g, "ownerType", (long) ownerType)) {
                if (!same(g, "advisorId", advisorId)) {
                    throw ApiError.of("无权删除该附件");
                }
                attachmentGroups.remove(i);
                return new JsonPrimitive("1");
            }
        }
        throw ApiError.of("附件不存在");
    }

    /** Multipart: data {customerId or objId, memo} and the file parts. */
    private JsonElement addAttachment(Request request, int ownerType) throws ApiError {
        JsonObject account = request.account();
        long advisorId = account.get("id").getAsLong();
        Long ownerId = request.number(ownerType == ATTACHMENT_CUSTOMER ? "customerId" : "objId");
        if (ownerType == ATTACHMENT_CUSTOMER) {
            ownCustomer(ownerId, advisorId);
        } else if (ownerId == null) {
            throw ApiError.of("预约不存在");
        }
        if (request.uploads().isEmpty()) {
            throw ApiError.of("请选择附件");
        }
        JsonArray files = new JsonArray();
        for (Request.Upload u : request.uploads()) {
            JsonObject f = new JsonObject();
            f.addProperty("fileName", u.fileName);
            f.addProperty("fileSize", u.bytes.length);
            f.addProperty("fileType", fileType(u.fileName));
            f.addProperty("fileUrl", "data:" + mimeType(u.fileName) + ";base64,"
                    + Base64.getEncoder().encodeToString(u.bytes));
            files.add(f);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", nextId(attachmentGroups));
        g.addProperty("ownerType", ownerType);
        g.addProperty("ownerId", ownerId);
        g.addProperty("advisorId", advisorId);
        g.addProperty("uploadType", "理财师");
        g.add("uploader", account.get("name"));
        g.addProperty("createTime", System.currentTimeMillis());
        g.addProperty("memo", request.string("memo"));
        g.add("attachments", files);
        attachmentGroups.add(g);
        return null;
    }

    /** The app's FileType ids: 1 image, 3 PDF, 4 video, 5 audio, 99 other. */
    private static int fileType(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
            return 1;
        } else if (n.endsWith(".pdf")) {
            return 3;
        } else if (n.matches(".*\\.(mp4|3gp|mov|avi)")) {
            return 4;
        } else if (n.matches(".*\\.(mp3|wav|aac|m4a)")) {
            return 5;
        }
        return 99;
    }

    private static String mimeType(String name) {
        switch (fileType(name)) {
            case 1:
                return name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
            case 3:
                return "application/pdf";
            default:
                return "application/octet-stream";
        }
    }

    // ---- helpers

    private static long advisorId(Request request) throws ApiError {
        return request.account().get("id").getAsLong();
    }

    private JsonObject ownCustomer(Long id, long advisorId) throws ApiError {
        for (JsonElement e : customers) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && same(c, "id", id) && same(c, "advisorId", advisorId)) {
                return c;
            }
        }
        throw ApiError.of("客户不存在");
    }

    /** The customer's reservations; signedOnly keeps those with a signAmount (investments). */
    private List<JsonObject> reservationsOf(JsonObject c, boolean signedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : reservations) {
            JsonObject r = e.getAsJsonObject();
            if (!same(r, "customerId", longValue(c, "id"))) {
                continue;
            }
            JsonElement sign = r.get("signAmount");
            if (signedOnly && (sign == null || sign.isJsonNull())) {
                continue;
            }
            out.add(r);
        }
        return out;
    }

    private int investCount(JsonObject c) {
        return reservationsOf(c, true).size();
    }

    private BigDecimal investAmount(JsonObject c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : reservationsOf(c, true)) {
            sum = sum.add(r.get("signAmount").getAsBigDecimal());
        }
        return sum;
    }

    private long lastInvestTime(JsonObject c) {
        long last = 0;
        for (JsonObject r : reservationsOf(c, true)) {
            last = Math.max(last, longValue(r, "performanceDate"));
        }
        return last;
    }

    private List<JsonObject> communicationsOf(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : communications) {
            if (same(e.getAsJsonObject(), "customerId", longValue(c, "id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private long lastCommunicationTime(JsonObject c) {
        long last = 0;
        for (JsonObject r : communicationsOf(c)) {
            last = Math.max(last, longValue(r, "communicationTime"));
        }
        return last;
    }

    private List<JsonObject> groupsOf(int ownerType, long ownerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : attachmentGroups) {
            JsonObject g = e.getAsJsonObject();
            if (same(g, "ownerType", (long) ownerType) && same(g, "ownerId", ownerId)) {
                out.add(g);
            }
        }
        return out;
    }

    /** The allocation plans sent to the investor (the seed object's sentPlans, when present). */
    private int assetsNum(long investorId) {
        int n = 0;
        for (JsonElement e : store.seedList("sentPlans")) {
            n += investorId != 0 && same(e.getAsJsonObject(), "investorId", investorId) ? 1 : 0;
        }
        return n;
    }

    private static long investorId(JsonObject c) {
        return longValue(c, "investorId");
    }

    /** The customer's risk name, or the text the app shows for a customer without a survey. */
    private String riskName(JsonObject c) {
        String name = Store.string(c, "riskName");
        if (name == null || name.isEmpty()) {
            return Store.string(store.seedObject("customerDictionaries"), "notEvaluated");
        }
        return name;
    }

    private String label(String dictionary, String id) {
        if (id == null) {
            return null;
        }
        JsonObject d = store.seedObject("customerDictionaries");
        JsonElement map = d.get(dictionary);
        if (map == null || !map.isJsonObject()) {
            return null;
        }
        return Store.string(map.getAsJsonObject(), id.endsWith(".0") ? id.substring(0, id.length() - 2) : id);
    }

    /** Milliseconds from epoch-ms digits or yyyy-MM-dd[ HH:mm[:ss]] (also with / or .); else null. */
    private static Long time(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.matches("\\d{10,}")) {
            return Long.parseLong(t);
        }
        t = t.replace('/', '-').replace('.', '-');
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(t).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /** One more than the largest id in the list (ids of seeded and added entries never clash). */
    private static long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, longValue(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    /** The names of the chosen risk values, for customers whose riskValue uses another scale. */
    private List<String> riskNames(JsonArray ids) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : store.seedList("riskValues")) {
            JsonObject v = e.getAsJsonObject();
            if (containsNumber(ids, longValue(v, "id"))) {
                names.add(Store.string(v, "riskValueName"));
            }
        }
        return names;
    }

    private static JsonArray arrayParam(Request request, String key) {
        JsonElement e = request.param().get(key);
        if (e != null && e.isJsonPrimitive()) {
            // Sent as the text of a JSON array.
            try {
                e = com.google.gson.JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                return new JsonArray();
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A number, or null when absent, blank or not a number (the edit form sends "null" for unset). */
    private static Long optionalNumber(Request request, String key) {
        String s = request.string(key);
        if (s == null) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal decimalParam(Request request, String key) throws ApiError {
        String s = request.string(key);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.of("参数错误: " + key);
        }
    }

    private static boolean containsNumber(JsonArray values, long n) {
        for (JsonElement v : values) {
            try {
                if (v.getAsLong() == n) {
                    return true;
                }
            } catch (RuntimeException e) {
                // not a number
            }
        }
        return false;
    }

    private static int integer(JsonObject o, String key) {
        return (int) longValue(o, key);
    }

    private static long longValue(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean contains(JsonObject o, String key, String query) {
        String s = Store.string(o, key);
        return s != null && s.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private static boolean same(JsonObject o, String key, Long value) {
        JsonElement e = o.get(key);
        return value != null && e != null && !e.isJsonNull() && e.getAsLong() == value;
    }

    private static JsonObject pageWithTotal(Request request, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.add("list", request.page(rows));
        return data;
    }

}
