// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The advisor's own work-room calls: asset-allocation plans (list, detail, add, change, delete,
 * the product checks, sending a plan to investors and the plans an investor was sent), the
 * cooperating independent advisors and their reservations, the team of a managed department and
 * its drill-down, and the profile card (avatar, introduction, card fields, QR code picture).
 *
 * <p>Read from the seed: {@code assetPlans} — the plan templates every advisor sees, owner -1,
 * with riskName and categoryList [{id, categoryId, categoryName, ratio, productList [{id,
 * productId, amount, amountType}]}]; plans the app adds go to the same array with owner = the
 * advisor's id. Sent plans are kept in {@code sentPlans}; investors are the advisor's customers
 * that have an investorId. {@code departments} [{deptCode,
 * deptName, parentCode, lastMonthMembers}]; an account belongs to the departments of its
 * empDeptVoList. Cooperating advisors are the accounts whose inviterId is the signed-in advisor
 * (cooperationDate in ms, sourceStr). An account's qrCodePic: a file under media/ shown as the
 * card's QR code. Team and cooperation figures come from the reservations (status 3 = signed, with
 * signAmount and performanceDate), amounts in yuan, targets in 10k yuan.
 */
public class AdvisorEndpoints {

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private final StandInServer server;
    private final Store store;
    private final JsonArray plans;
    private final JsonArray sends;

    public AdvisorEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.plans = store.seedList("assetPlans");
        this.sends = store.seedList("sentPlans");
    }

    public void register() {
        server.add("advisor/assets/assetsList.json", this::listPlans);
        server.add("advisor/assets/assetsDetail.json", this::planDetail);
        server.add("advisor/assets/addAssets.json", this::addPlan);
        server.add("advisor/assets/updateAssets.json", this::updatePlan);
        server.add("advisor/assets/deleteAssets.json", this::deletePlan);
        server.add("advisor/assets/checkPrd.json", this::checkPlanProducts);
        server.add("advisor/checkAssetsPrd.json", this::checkProduct);
        server.add("advisor/assets/investorList.json", this::investors);
        server.add("advisor/assets/sendAssets.json", this::sendPlan);
        server.add("advisor/assets/reservationAssetsList.json", this::sentPlans);
        server.add("advisor/assets/reservationAssetsDetail.json", this::sentPlanDetail);
        server.add("advisor/myIfaReservation.json", this::cooperatingAdvisors);
        server.add("advisor/myIfaDetail.json", this::cooperatingAdvisor);
        server.add("advisor/myIfaReservationDetail.json", this::cooperatingReservations);
        server.add("advisor/myTeam.json", this::team);
        server.add("advisor/myTeamDept.json", this::teamDept);
        server.add("advisor/myDeptSummary.json", this::deptSummary);
        server.add("advisor/uploadIcon.json", this::uploadIcon);
        server.add("advisor/updateIntroduction.json", this::updateIntroduction);
        server.add("advisor/updateMyCard.json", this::updateCard);
        server.add("advisor/qrCodePic.json", this::qrCodePic);
    }

    // ------------------------------------------------------------------ asset-allocation plans

    /** Param value: -1 = the templates and my plans, my id = only my plans. Paged. */
    private JsonElement listPlans(Request request) throws ApiError {
        long me = id(request.account());
        Long value = request.number("value");
        boolean onlyMine = value != null && value == me;
        JsonArray rows = new JsonArray();
        for (JsonElement e : plans) {
            JsonObject plan = e.getAsJsonObject();
            long owner = plan.get("owner").getAsLong();
            if (owner == me || (!onlyMine && owner < 0)) {
                rows.add(withProducts(plan));
            }
        }
        return request.page(rows);
    }

    /** Param value = plan id, a template or one of mine. */
    private JsonElement planDetail(Request request) throws ApiError {
        return withProducts(visiblePlan(request.account(), request.number("value")));
    }

    /** Param name, introduction, totalAmount, assetsCategory (see RequestAddAllocationPlan). */
    private JsonElement addPlan(Request request) throws ApiError {
        JsonObject account = request.account();
        JsonObject plan = new JsonObject();
        long id = store.newId();
        plan.addProperty("id", id);
        plan.addProperty("outId", "AS" + id);
        plan.addProperty("owner", id(account));
        plan.addProperty("shareCfg", 1);
        plan.addProperty("shareConfigValue", 0);
        fillPlan(plan, request);
        plans.add(plan);
        return null;
    }

    /** Param id and the fields of addAssets; only my own plans. */
    private JsonElement updatePlan(Request request) throws ApiError {
        JsonObject plan = ownPlan(request.account(), request.number("id"));
        fillPlan(plan, request);
        return null;
    }

    /** Param value = plan id; only my own plans. */
    private JsonElement deletePlan(Request request) throws ApiError {
        JsonObject plan = ownPlan(request.account(), request.number("value"));
        plans.remove(plan);
        return null;
    }

    private void fillPlan(JsonObject plan, Request request) throws ApiError {
        String name = request.required("name", "请输入方案名称");
        String introduction = request.required("introduction", "请输入方案介绍");
        JsonElement categories = request.param().get("assetsCategory");
        if (categories == null || !categories.isJsonArray() || categories.getAsJsonArray().size() == 0) {
            throw ApiError.of("请添加分类");
        }
        BigDecimal ratios = BigDecimal.ZERO;
        JsonArray categoryList = new JsonArray();
        for (JsonElement c : categories.getAsJsonArray()) {
            JsonObject in = c.getAsJsonObject();
            JsonObject category = new JsonObject();
            category.addProperty("id", newIdUnlessSet(in));
            category.addProperty("categoryId", number(in, "categoryId").longValue());
            category.addProperty("categoryName", Store.string(in, "categoryName"));
            BigDecimal ratio = number(in, "ratio");
            ratios = ratios.add(ratio);
            category.addProperty("ratio", ratio);
            JsonArray productList = new JsonArray();
            JsonElement products = in.get("assetsProduct");
            if (products != null && products.isJsonArray()) {
                for (JsonElement p : products.getAsJsonArray()) {
                    JsonObject pin = p.getAsJsonObject();
                    JsonObject product = new JsonObject();
                    product.addProperty("id", newIdUnlessSet(pin));
                    product.addProperty("productId", number(pin, "productId").longValue());
                    if (pin.has("amount") && !pin.get("amount").isJsonNull()) {
                        product.addProperty("amount", number(pin, "amount"));
                    }
                    product.addProperty("amountType", number(pin, "amountType").intValue());
                    productList.add(product);
                }
            }
            category.add("productList", productList);
            categoryList.add(category);
        }
        if (ratios.compareTo(HUNDRED) != 0) {
            throw ApiError.of("各分类占比之和须为100%");
        }
        plan.addProperty("name", name);
        plan.addProperty("introduction", introduction);
        String total = request.string("totalAmount");
        plan.addProperty("totalAmount", total == null ? BigDecimal.ZERO : new BigDecimal(total));
        plan.add("categoryList", categoryList);
    }

    /** Param value = plan id; an error names the first product that can no longer be bought. */
    private JsonElement checkPlanProducts(Request request) throws ApiError {
        JsonObject plan = visiblePlan(request.account(), request.number("value"));
        for (JsonElement c : plan.getAsJsonArray("categoryList")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("productList")) {
                long productId = p.getAsJsonObject().get("productId").getAsLong();
                JsonObject product = store.product(productId);
                if (product == null) {
                    throw ApiError.of("方案中有产品已删除，确定继续发送吗？");
                }
                if (product.has("status") && product.get("status").getAsInt() != 1) {
                    throw ApiError.of("方案中的产品" + Store.string(product, "name") + "已下架，确定继续发送吗？");
                }
            }
        }
        return null;
    }

    /** Param value = product id; the product must still exist. */
    private JsonElement checkProduct(Request request) throws ApiError {
        request.account();
        Long productId = request.number("value");
        if (productId == null || store.product(productId) == null) {
            throw ApiError.of("该产品已删除");
        }
        return new JsonPrimitive("");
    }

    /** Param keyWord (name or mobile, optional). My customers that are investors. Paged. */
    private JsonElement investors(Request request) throws ApiError {
        long me = id(request.account());
        String keyWord = request.string("keyWord");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.seedList("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("advisorId") || c.get("advisorId").isJsonNull() || c.get("advisorId").getAsLong() != me
                    || investorId(c) == 0) {
                continue;
            }
            String name = Store.string(c, "name");
            String mobile = Store.string(c, "mobile");
            if (keyWord != null && !keyWord.trim().isEmpty()
                    && !(name != null && name.contains(keyWord.trim())) && !(mobile != null && mobile.contains(keyWord.trim()))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("investorId", investorId(c));
            row.addProperty("name", name);
            row.addProperty("mobile", mobile);
            row.addProperty("riskName", Store.string(c, "riskName"));
            row.addProperty("authStatus", c.has("authStatus") ? c.get("authStatus").getAsInt() : 0);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.add("list", request.page(rows));
        return data;
    }

    /** Param faId, investors [investorId], assetsTemplateId, customerMessage. */
    private JsonElement sendPlan(Request request) throws ApiError {
        JsonObject account = request.account();
        JsonObject plan = visiblePlan(account, request.number("assetsTemplateId"));
        JsonElement investors = request.param().get("investors");
        if (investors == null || !investors.isJsonArray() || investors.getAsJsonArray().size() == 0) {
            throw ApiError.of("请选择客户");
        }
        long now = System.currentTimeMillis();
        for (JsonElement i : investors.getAsJsonArray()) {
            long investorId = i.getAsLong();
            if (customerOf(id(account), investorId) == null) {
                throw ApiError.of("客户不存在");
            }
            JsonObject sent = withProducts(plan);
            long id = store.newId();
            sent.addProperty("id", id);
            sent.addProperty("templateId", plan.get("id").getAsLong());
            sent.addProperty("faId", id(account));
            sent.addProperty("investorId", investorId);
            sent.addProperty("customerMessage", request.string("customerMessage"));
            sent.addProperty("sendTime", now);
            sends.add(sent);
        }
        return null;
    }

    /** Param value = investorId; the plans I sent to that investor, newest first. Paged. */
    private JsonElement sentPlans(Request request) throws ApiError {
        long me = id(request.account());
        Long investorId = request.number("value");
        JsonArray rows = new JsonArray();
        for (int i = sends.size() - 1; i >= 0; i--) {
            JsonObject sent = sends.get(i).getAsJsonObject();
            if (sent.get("faId").getAsLong() == me && investorId != null
                    && sent.get("investorId").getAsLong() == investorId) {
                rows.add(sent);
            }
        }
        return request.page(rows);
    }

    /** Param value = id of a sent plan. */
    private JsonElement sentPlanDetail(Request request) throws ApiError {
        long me = id(request.account());
        Long id = request.number("value");
        for (JsonElement e : sends) {
            JsonObject sent = e.getAsJsonObject();
            if (id != null && sent.get("id").getAsLong() == id && sent.get("faId").getAsLong() == me) {
                return sent;
            }
        }
        throw ApiError.of("配置方案不存在");
    }

    private JsonObject visiblePlan(JsonObject account, Long id) throws ApiError {
        for (JsonElement e : plans) {
            JsonObject plan = e.getAsJsonObject();
            long owner = plan.get("owner").getAsLong();
            if (id != null && plan.get("id").getAsLong() == id && (owner < 0 || owner == id(account))) {
                return plan;
            }
        }
        throw ApiError.of("配置方案不存在");
    }

    private JsonObject ownPlan(JsonObject account, Long id) throws ApiError {
        JsonObject plan = visiblePlan(account, id);
        if (plan.get("owner").getAsLong() != id(account)) {
            throw ApiError.of("只能修改自己的配置方案");
        }
        return plan;
    }

    /** A copy of the plan whose products carry what the app shows and opens them with. */
    private JsonObject withProducts(JsonObject plan) {
        JsonObject copy = plan.deepCopy();
        JsonElement categories = copy.get("categoryList");
        if (categories == null || !categories.isJsonArray()) {
            copy.add("categoryList", new JsonArray());
            return copy;
        }
        for (JsonElement c : categories.getAsJsonArray()) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("productList")) {
                JsonObject row = p.getAsJsonObject();
                JsonObject product = store.product(row.get("productId").getAsLong());
                if (product == null) {
                    continue;
                }
                row.add("productName", product.get("name"));
                row.add("currencyStr", product.get("currencyUnit"));
                row.addProperty("property", property(product));
                for (String f : new String[]{"newTemplate", "status", "productReview", "smallPic", "outId",
                        "riskValue", "minAmount"}) {
                    if (product.has(f)) {
                        row.add(f, product.get(f));
                    }
                }
            }
        }
        return copy;
    }

    /** The product's category property (1 fixed income, 5 private fund, ...). */
    private int property(JsonObject product) {
        if (product.has("property")) {
            return product.get("property").getAsInt();
        }
        for (JsonElement e : store.seedList("productCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (product.has("categoryId") && c.get("id").getAsLong() == product.get("categoryId").getAsLong()) {
                return c.get("property").getAsInt();
            }
        }
        return 0;
    }

    private static long investorId(JsonObject customer) {
        JsonElement e = customer.get("investorId");
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private JsonObject customerOf(long advisorId, long investorId) {
        for (JsonElement e : store.seedList("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (investorId(c) == investorId && c.has("advisorId") && !c.get("advisorId").isJsonNull()
                    && c.get("advisorId").getAsLong() == advisorId) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ cooperating advisors

    /** The accounts I invited, with what they signed in total. */
    private JsonElement cooperatingAdvisors(Request request) throws ApiError {
        long me = id(request.account());
        JsonArray list = new JsonArray();
        for (JsonObject a : invitedBy(me)) {
            JsonObject row = new JsonObject();
            row.add("id", a.get("id"));
            row.addProperty("name", Store.string(a, "name"));
            row.addProperty("mobile", Store.string(a, "mobile"));
            row.addProperty("totalSignAmount", signedTotal(id(a), 0));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Param value = the cooperating advisor's id. */
    private JsonElement cooperatingAdvisor(Request request) throws ApiError {
        JsonObject a = invited(request.account(), request.number("value"));
        JsonObject data = new JsonObject();
        data.add("faId", a.get("id"));
        data.addProperty("name", Store.string(a, "name"));
        data.addProperty("mobile", Store.string(a, "mobile"));
        data.addProperty("pictureUrl", Store.string(a, "pictureUrl"));
        data.addProperty("totalSignAmount", signedTotal(id(a), 0));
        data.addProperty("sourceStr", Store.string(a, "sourceStr"));
        data.addProperty("cooperationDate", a.has("cooperationDate") ? a.get("cooperationDate").getAsLong() : 0);
        return data;
    }

    /** Param value = the cooperating advisor's id; that advisor's reservations, newest first. Paged. */
    private JsonElement cooperatingReservations(Request request) throws ApiError {
        JsonObject a = invited(request.account(), request.number("value"));
        JsonArray rows = new JsonArray();
        List<JsonObject> own = store.reservationsOf(id(a));
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject r = own.get(i).deepCopy();
            r.addProperty("ifaName", Store.string(a, "name"));
            rows.add(r);
        }
        return request.page(rows);
    }

    private List<JsonObject> invitedBy(long advisorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seedList("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("inviterId") && a.get("inviterId").getAsLong() == advisorId) {
                out.add(a);
            }
        }
        return out;
    }

    private JsonObject invited(JsonObject account, Long id) throws ApiError {
        for (JsonObject a : invitedBy(id(account))) {
            if (id != null && id(a) == id) {
                return a;
            }
        }
        throw ApiError.of("合作理财师不存在");
    }

    // ------------------------------------------------------------------ team

    /** Param value = a department I manage; its whole subtree this month. */
    private JsonElement team(Request request) throws ApiError {
        String deptCode = managedDept(request.account(), request.string("value"));
        List<JsonObject> members = membersOf(subtree(deptCode));
        long month = Store.monthStart(System.currentTimeMillis());

        JsonObject data = new JsonObject();
        data.addProperty("currentMember", members.size());
        JsonObject dept = dept(deptCode);
        int lastMonth = dept != null && dept.has("lastMonthMembers") ? dept.get("lastMonthMembers").getAsInt() : members.size();
        data.addProperty("memberChange", members.size() - lastMonth);

        BigDecimal target = BigDecimal.ZERO;
        BigDecimal signed = BigDecimal.ZERO;
        BigDecimal reserved = BigDecimal.ZERO;
        Set<Long> investors = new HashSet<>();
        Set<Long> reservedInvestors = new HashSet<>();
        Set<Long> monthInvestors = new HashSet<>();
        Map<Long, Long> firstSigned = new LinkedHashMap<>();
        Map<Long, Long> firstReserved = new LinkedHashMap<>();
        Map<Long, JsonObject> products = new LinkedHashMap<>();
        int[] completes = new int[3];
        for (JsonObject m : members) {
            BigDecimal memberTarget = store.saleTarget(m) == null ? BigDecimal.ZERO : store.saleTarget(m);
            target = target.add(memberTarget);
            BigDecimal memberSigned = signedTotal(id(m), month);
            signed = signed.add(memberSigned);
            if (memberTarget.signum() > 0) {
                BigDecimal rate = memberSigned.divide(TEN_THOUSAND).multiply(HUNDRED).divide(memberTarget, 2, RoundingMode.HALF_UP);
                if (rate.compareTo(HUNDRED) >= 0) {
                    completes[0]++;
                } else if (rate.compareTo(new BigDecimal(80)) >= 0) {
                    completes[1]++;
                } else if (rate.compareTo(new BigDecimal(60)) >= 0) {
                    completes[2]++;
                }
            }
            for (JsonObject r : store.reservationsOf(id(m))) {
                long customerId = r.get("customerId").getAsLong();
                long created = r.has("createTime") ? r.get("createTime").getAsLong() : 0;
                reservedInvestors.add(customerId);
                firstReserved.put(customerId, Math.min(created, firstReserved.containsKey(customerId) ? firstReserved.get(customerId) : Long.MAX_VALUE));
                boolean thisMonth = created >= month;
                if (thisMonth) {
                    reserved = reserved.add(decimal(r, "reservationAmount"));
                }
                JsonObject row = null;
                long productId = r.get("productId").getAsLong();
                if (thisMonth || signedIn(r, month)) {
                    row = products.get(productId);
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("productId", productId);
                        row.addProperty("productName", Store.string(r, "productName"));
                        row.addProperty("signAmount", BigDecimal.ZERO);
                        row.addProperty("reservate", BigDecimal.ZERO);
                        products.put(productId, row);
                    }
                }
                if (thisMonth) {
                    row.addProperty("reservate", row.get("reservate").getAsBigDecimal().add(decimal(r, "reservationAmount")));
                }
                if (status(r) == 3) {
                    long performed = r.has("performanceDate") ? r.get("performanceDate").getAsLong() : created;
                    investors.add(customerId);
                    firstSigned.put(customerId, Math.min(performed, firstSigned.containsKey(customerId) ? firstSigned.get(customerId) : Long.MAX_VALUE));
                    if (signedIn(r, month)) {
                        monthInvestors.add(customerId);
                        row.addProperty("signAmount", row.get("signAmount").getAsBigDecimal().add(decimal(r, "signAmount")));
                    }
                }
            }
        }

        JsonObject summary = new JsonObject();
        summary.addProperty("target", target);
        summary.addProperty("totalSignAmount", Store.wan(signed));
        summary.addProperty("totalSignAmountStr", Store.wan(signed).toPlainString() + "万元");
        summary.addProperty("totalReservateAmount", Store.wan(reserved).toPlainString() + "万元");
        data.add("resevervationSummary", summary);

        JsonObject investorSummary = new JsonObject();
        investorSummary.addProperty("investorNum", investors.size());
        investorSummary.addProperty("reservedInvestorNum", reservedInvestors.size());
        investorSummary.addProperty("newInvestorNum", countFrom(firstSigned, month));
        investorSummary.addProperty("newReservedInvestorNum", countFrom(firstReserved, month));
        investorSummary.addProperty("thisMonthInvestorNum", monthInvestors.size());
        data.add("investorSummary", investorSummary);

        JsonArray completeRows = new JsonArray();
        String[] keys = {"完成100%", "完成80%", "完成60%"};
        for (int i = 0; i < keys.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("key", keys[i]);
            row.addProperty("count", completes[i]);
            completeRows.add(row);
        }
        data.add("completes", completeRows);

        JsonArray reservations = new JsonArray();
        for (JsonObject row : products.values()) {
            BigDecimal signAmount = row.get("signAmount").getAsBigDecimal();
            JsonObject out = new JsonObject();
            out.add("productId", row.get("productId"));
            out.add("productName", row.get("productName"));
            out.addProperty("signAmount", Store.wan(signAmount));
            out.addProperty("signAmountStr", Store.wan(signAmount).toPlainString() + "万元");
            out.addProperty("reservateAmount", Store.wan(row.get("reservate").getAsBigDecimal()).toPlainString() + "万元");
            reservations.add(out);
        }
        data.add("resevervations", reservations);
        return data;
    }

    /** Param value = a department in a subtree I manage: its own employees and its sub-departments. */
    private JsonElement teamDept(Request request) throws ApiError {
        String deptCode = visibleDept(request.account(), request.string("value"));
        long month = Store.monthStart(System.currentTimeMillis());
        JsonArray empList = new JsonArray();
        for (JsonObject m : membersOf(java.util.Collections.singletonList(deptCode))) {
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.string(m, "name"));
            row.addProperty("target", store.saleTarget(m));
            row.addProperty("signAmountForeignCurrency", Store.wan(signedTotal(id(m), month)).toPlainString() + "万元");
            row.addProperty("manager", managerOf(m, deptCode) ? 1 : 0);
            empList.add(row);
        }
        JsonArray deptList = new JsonArray();
        for (JsonObject child : children(deptCode)) {
            deptList.add(deptRow(child, month, "signAmountForeignCurrency"));
        }
        JsonObject data = new JsonObject();
        data.add("empList", empList);
        data.add("deptList", deptList);
        return data;
    }

    /** Param value = a department I manage: one row for each of its sub-departments. Paged. */
    private JsonElement deptSummary(Request request) throws ApiError {
        String deptCode = visibleDept(request.account(), request.string("value"));
        long month = Store.monthStart(System.currentTimeMillis());
        JsonArray rows = new JsonArray();
        for (JsonObject child : children(deptCode)) {
            rows.add(deptRow(child, month, null));
        }
        return request.page(rows);
    }

    /** name, members, target (10k yuan) and the signed amount of the department's subtree. */
    private JsonObject deptRow(JsonObject dept, long month, String amountTextKey) {
        List<JsonObject> members = membersOf(subtree(Store.string(dept, "deptCode")));
        BigDecimal target = BigDecimal.ZERO;
        BigDecimal signed = BigDecimal.ZERO;
        for (JsonObject m : members) {
            target = target.add(store.saleTarget(m) == null ? BigDecimal.ZERO : store.saleTarget(m));
            signed = signed.add(signedTotal(id(m), month));
        }
        JsonObject row = new JsonObject();
        row.addProperty("name", Store.string(dept, "deptName"));
        row.addProperty("deptCode", Store.string(dept, "deptCode"));
        row.addProperty("members", members.size());
        row.addProperty("target", target);
        if (amountTextKey != null) {
            row.addProperty(amountTextKey, Store.wan(signed).toPlainString() + "万元");
        } else {
            row.addProperty("signAmount", Store.wan(signed));
        }
        return row;
    }

    private String managedDept(JsonObject account, String deptCode) throws ApiError {
        if (deptCode == null || !managerOf(account, deptCode)) {
            throw ApiError.of("您不是该部门的负责人");
        }
        return deptCode;
    }

    /** A department I manage or one below it. */
    private String visibleDept(JsonObject account, String deptCode) throws ApiError {
        for (JsonElement e : account.getAsJsonArray("empDeptVoList")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("manager") && d.get("manager").getAsInt() == 1
                    && deptCode != null && subtree(Store.string(d, "deptCode")).contains(deptCode)) {
                return deptCode;
            }
        }
        throw ApiError.of("您不是该部门的负责人");
    }

    private static boolean managerOf(JsonObject account, String deptCode) {
        JsonElement depts = account.get("empDeptVoList");
        if (depts == null || !depts.isJsonArray()) {
            return false;
        }
        for (JsonElement e : depts.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (deptCode.equals(Store.string(d, "deptCode")) && d.has("manager") && d.get("manager").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    private JsonObject dept(String deptCode) {
        for (JsonElement e : store.seedList("departments")) {
            if (deptCode.equals(Store.string(e.getAsJsonObject(), "deptCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> children(String deptCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seedList("departments")) {
            if (deptCode.equals(Store.string(e.getAsJsonObject(), "parentCode"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The department and every department below it. */
    private List<String> subtree(String deptCode) {
        List<String> out = new ArrayList<>();
        out.add(deptCode);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject child : children(out.get(i))) {
                out.add(Store.string(child, "deptCode"));
            }
        }
        return out;
    }

    /** The accounts in any of the departments, each once. */
    private List<JsonObject> membersOf(List<String> deptCodes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seedList("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonElement depts = a.get("empDeptVoList");
            if (depts == null || !depts.isJsonArray()) {
                continue;
            }
            for (JsonElement d : depts.getAsJsonArray()) {
                if (deptCodes.contains(Store.string(d.getAsJsonObject(), "deptCode"))) {
                    out.add(a);
                    break;
                }
            }
        }
        return out;
    }

    private static int countFrom(Map<Long, Long> firstTimes, long since) {
        int n = 0;
        for (long t : firstTimes.values()) {
            if (t >= since) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ reservations

    /** What the advisor signed (in yuan) since the given time (0 = ever). */
    private BigDecimal signedTotal(long advisorId, long since) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject r : store.reservationsOf(advisorId)) {
            if (status(r) == 3 && (since == 0 || signedIn(r, since))) {
                total = total.add(decimal(r, "signAmount"));
            }
        }
        return total;
    }

    private static boolean signedIn(JsonObject r, long monthStart) {
        return status(r) == 3 && r.has("performanceDate") && r.get("performanceDate").getAsLong() >= monthStart;
    }

    private static int status(JsonObject r) {
        return r.has("status") ? r.get("status").getAsInt() : 0;
    }

    // ------------------------------------------------------------------ profile card

    /** Multipart part "img": the new avatar, kept as a data URL in the profile's pictureUrl. */
    private JsonElement uploadIcon(Request request) throws ApiError {
        JsonObject account = request.account();
        if (request.uploads().isEmpty()) {
            throw ApiError.of("请选择图片");
        }
        Request.Upload img = request.uploads().get(0);
        String type = img.contentType != null && img.contentType.startsWith("image/") ? img.contentType : "image/jpeg";
        String url = "data:" + type + ";base64," + Base64.getEncoder().encodeToString(img.bytes);
        account.addProperty("pictureUrl", url);
        return new JsonPrimitive(url);
    }

    /** Param introduction. */
    private JsonElement updateIntroduction(Request request) throws ApiError {
        JsonObject account = request.account();
        String introduction = request.string("introduction");
        account.addProperty("introduction", introduction == null ? "" : introduction);
        return null;
    }

    /** Param introduction, specialty, weChatID, displayCusNum (0 hide, 1 show). */
    private JsonElement updateCard(Request request) throws ApiError {
        JsonObject account = request.account();
        for (String f : new String[]{"introduction", "specialty", "weChatID"}) {
            String value = request.string(f);
            account.addProperty(f, value == null ? "" : value);
        }
        Long display = request.number("displayCusNum");
        account.addProperty("displayCusNum", display == null ? 0 : display.intValue());
        return new JsonPrimitive("");
    }

    /** The address of the card's QR code picture, or "" when the account names none. */
    private JsonElement qrCodePic(Request request) throws ApiError {
        String file = Store.string(request.account(), "qrCodePic");
        return new JsonPrimitive(file == null || file.isEmpty() ? "" : server.getBaseUrl() + "media/" + file);
    }

    // ------------------------------------------------------------------ helpers

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private long newIdUnlessSet(JsonObject o) {
        JsonElement e = o.get("id");
        return e != null && !e.isJsonNull() && e.getAsLong() > 0 ? e.getAsLong() : store.newId();
    }

    private static BigDecimal number(JsonObject o, String key) throws ApiError {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return BigDecimal.ZERO;
        }
        try {
            return e.getAsBigDecimal();
        } catch (NumberFormatException ex) {
            throw ApiError.of("参数错误: " + key);
        }
    }

    private static BigDecimal decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

}
