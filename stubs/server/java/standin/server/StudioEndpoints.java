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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

/**
 * Work-room calls: the studio summary and its badges, the work calendar (reminders the advisor
 * keeps, communication reminders and the server's own tips) with what its rows open (a
 * communication record, whether a customer is still the advisor's, a product's release status),
 * the reservations list and what the
 * advisor does with a reservation (accept, change, refuse, delete), the history performance and a
 * month's signed reservations, the month commission, the linked advisor, the product disclosures
 * and who invested in the product, the support contacts and the common questions.
 *
 * <p>Reservations are the seed object's {@code reservations} array, the one the appointment call
 * adds to (see ProductEndpoints); the states the back office sets (2 paid, 3 signed with
 * signAmount and performanceDate) come from the seed. A reservation is new for the badge until the
 * reservations page is opened. Calendar entries the app adds are kept in the seed object's
 * {@code calendars} array.
 *
 * <p>Read from the seed: {@code studio} {saleTarget (10k yuan, a month), commissionRate,
 * performanceRate}; an account's own saleTarget overrides it and its myAdvisorId names its advisor
 * (an account); seeded {@code reservations} may give daysAgo and performanceMonthsAgo for times;
 * {@code calendarTips} [{advisorId (absent: every advisor), date (yyyy-MM-dd) or daysFromToday,
 * reminderType, memo, params{...}}]; {@code communications} [{id, advisorId, customerId,
 * customerName, communicationContent, communicationTime, remindTime}]; {@code prdDisclosures}
 * [{productId, productName, disclosures [{createTime or daysAgo, introduction, attachmentName,
 * url}]}]; {@code supports} [{deptName, mobile}]; {@code questions} [{typeName,
 * commonQuestionList [{id, question}]}]; and the products' commissionRate / performanceRate.
 */
public class StudioEndpoints {

    private static final String DAY = "yyyy-MM-dd";
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private final StandInServer server;
    private final Store store;
    private final JsonArray reservations;
    private final JsonArray calendars;
    /** Advisors that have opened the calendar since a tip or entry was added. */
    private final Set<Long> calendarsRead = new HashSet<>();

    public StudioEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
        this.reservations = store.seedList("reservations");
        this.calendars = store.seedList("calendars");
        long now = System.currentTimeMillis();
        for (JsonElement e : reservations) {
            datesFromAges(e.getAsJsonObject(), now);
        }
    }

    /**
     * A seeded reservation may give its times as ages: daysAgo (created and reserved that many
     * days ago) and performanceMonthsAgo (signed on the 2nd of the month that many months back).
     */
    private static void datesFromAges(JsonObject r, long now) {
        if (r.has("daysAgo")) {
            long time = now - r.get("daysAgo").getAsLong() * 24L * 3600 * 1000;
            r.addProperty("createTime", time);
            r.addProperty("reservationDate", Store.dayStart(time));
        }
        if (r.has("performanceMonthsAgo")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(Store.monthStart(now));
            c.add(Calendar.MONTH, -r.get("performanceMonthsAgo").getAsInt());
            c.add(Calendar.DAY_OF_MONTH, 1);
            r.addProperty("performanceDate", c.getTimeInMillis());
            r.addProperty("receiptDate", c.getTimeInMillis());
        }
    }

    public void register() {
        server.add("advisor/myStudio/summary.json", this::summary);
        server.add("advisor/myStudio/readNewCalendars.json", this::readCalendars);
        server.add("advisor/myStudio/readNewReservations.json", this::readReservations);
        server.add("advisor/myStudio/historyPerformance.json", this::historyPerformance);
        server.add("calendar/myReminderDates.json", this::reminderDates);
        server.add("calendar/myReminder.json", this::reminders);
        server.add("calendar/add.json", request -> saveCalendar(request, false));
        server.add("calendar/update.json", request -> saveCalendar(request, true));
        server.add("calendar/detail.json", this::calendarDetail);
        server.add("calendar/delete.json", this::deleteCalendars);
        server.add("advisor/checkReleaseStatus.json", this::releaseStatus);
        server.add("communication/detail.json", this::communicationDetail);
        server.add("customer/checkOnceCustomer.json", this::onceCustomer);
        server.add("advisor/myReservation.json", this::myReservations);
        server.add("advisor/reservation/accept.json", this::accept);
        server.add("advisor/reservation/update.json", this::updateReservation);
        server.add("advisor/reservation/rejectReservation.json", this::reject);
        server.add("advisor/reservation/reject.json", this::reject);
        server.add("advisor/reservation/delete.json", this::deleteReservation);
        server.add("advisor/reservation/list.json", this::signedInMonth);
        server.add("advisor/commission.json", this::commission);
        server.add("advisor/myAdvisor.json", this::myAdvisor);
        server.add("advisor/prdDisclosure.json", request -> {
            request.account();
            return request.page(disclosures());
        });
        server.add("advisor/myInvested.json", this::investedInProduct);
        server.add("common/listSupport.json", request -> store.seedList("supports"));
        server.add("common/listQuestion.json", request -> store.seedList("questions"));
    }

    // ---------------------------------------------------------------- summary and performance

    /**
     * This month's signed amount, performance and commission, their completion of the sale target,
     * the share of other advisors signed less this month (beatUp, in %) and the badge counts: new
     * reminders and new reservations.
     */
    private JsonElement summary(Request request) throws ApiError {
        JsonObject account = request.account();
        long advisorId = id(account);
        long month = Store.monthStart(System.currentTimeMillis());
        Month m = month(advisorId, month);
        BigDecimal target = store.saleTarget(account);

        JsonObject data = new JsonObject();
        data.addProperty("signAmountStr", Store.wan(m.signAmount).toPlainString() + "万元");
        data.addProperty("salesAmount", m.signAmount);
        data.addProperty("performance", Store.wan(m.performance));
        data.addProperty("commission", m.commission.setScale(2, RoundingMode.HALF_UP));
        if (target != null) {
            data.addProperty("saleTarget", target);
            data.addProperty("completedPercent", percent(Store.wan(m.signAmount), target));
            data.addProperty("performanceCompletion", percent(Store.wan(m.performance), target));
        }
        data.addProperty("beatUp", beatUp(account, month, m.signAmount));
        data.addProperty("reminders", calendarsRead.contains(advisorId) ? 0 : unreadReminders(advisorId));
        int newReservations = 0;
        for (JsonObject r : store.reservationsOf(advisorId)) {
            if (!bool(r, "read")) {
                newReservations++;
            }
        }
        data.addProperty("reservations", newReservations);
        return data;
    }

    private JsonElement readCalendars(Request request) throws ApiError {
        calendarsRead.add(id(request.account()));
        return null;
    }

    private JsonElement readReservations(Request request) throws ApiError {
        for (JsonObject r : store.reservationsOf(id(request.account()))) {
            r.addProperty("read", true);
        }
        return null;
    }

    /**
     * One row a month, newest first, from the month of the first signed reservation (or this
     * month) to this month: ym (yyyyMM01), the sale target, the signed amount as text, the
     * performance (10k yuan) and both completions (in %).
     */
    private JsonElement historyPerformance(Request request) throws ApiError {
        JsonObject account = request.account();
        long advisorId = id(account);
        long now = Store.monthStart(System.currentTimeMillis());
        long first = now;
        for (JsonObject r : store.reservationsOf(advisorId)) {
            if (status(r) == 3 && r.has("performanceDate")) {
                first = Math.min(first, Store.monthStart(r.get("performanceDate").getAsLong()));
            }
        }
        BigDecimal target = store.saleTarget(account);
        JsonArray rows = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        while (c.getTimeInMillis() >= first) {
            Month m = month(advisorId, c.getTimeInMillis());
            JsonObject row = new JsonObject();
            row.addProperty("ym", Long.parseLong(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(c.getTime()) + "01"));
            row.addProperty("saleTarget", target == null ? BigDecimal.ZERO : target);
            row.addProperty("signAmountForeignCurrency", Store.wan(m.signAmount).toPlainString() + "万元");
            row.addProperty("signCompletion", target == null ? BigDecimal.ZERO : percent(Store.wan(m.signAmount), target));
            row.addProperty("performance", Store.wan(m.performance));
            row.addProperty("performanceCompletion", target == null ? BigDecimal.ZERO : percent(Store.wan(m.performance), target));
            rows.add(row);
            c.add(Calendar.MONTH, -1);
        }
        return request.page(rows);
    }

    /** Totals of every signed reservation and one row a month (ym "yyyyMM"), newest first. */
    private JsonElement commission(Request request) throws ApiError {
        long advisorId = id(request.account());
        TreeMap<Long, Month> months = new TreeMap<>(Collections.<Long>reverseOrder());
        for (JsonObject r : store.reservationsOf(advisorId)) {
            if (status(r) == 3 && r.has("performanceDate")) {
                long start = Store.monthStart(r.get("performanceDate").getAsLong());
                if (!months.containsKey(start)) {
                    months.put(start, month(advisorId, start));
                }
            }
        }
        BigDecimal sales = BigDecimal.ZERO;
        BigDecimal commission = BigDecimal.ZERO;
        BigDecimal performance = BigDecimal.ZERO;
        JsonArray rows = new JsonArray();
        for (java.util.Map.Entry<Long, Month> e : months.entrySet()) {
            Month m = e.getValue();
            sales = sales.add(m.signAmount);
            commission = commission.add(m.commission);
            performance = performance.add(m.performance);
            JsonObject row = new JsonObject();
            row.addProperty("ym", new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date(e.getKey())));
            row.addProperty("signAmount", m.signAmount);
            row.addProperty("commission", m.commission.setScale(2, RoundingMode.HALF_UP));
            row.addProperty("performance", m.performance);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("salesAmount", sales);
        data.addProperty("totalCommission", commission.setScale(2, RoundingMode.HALF_UP));
        data.addProperty("totalPerformance", performance);
        data.add("monthCommissions", rows);
        return data;
    }

    /** The account named by the signed-in account's myAdvisorId, as a profile card. */
    private JsonElement myAdvisor(Request request) throws ApiError {
        long linked = id(request.account(), "myAdvisorId");
        for (JsonElement e : store.seedList("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (id(a) == linked) {
                JsonObject card = new JsonObject();
                for (String f : new String[]{"id", "name", "mobile", "pictureUrl", "enterpirseName", "introduction",
                        "weChatID", "customerNum", "displayCusNum", "specialty"}) {
                    if (a.has(f)) {
                        card.add(f, a.get(f));
                    }
                }
                return card;
            }
        }
        throw ApiError.of("暂无所属投顾");
    }

    /** Signed amount (yuan), performance (yuan) and commission (yuan) of one advisor in a month. */
    private static class Month {
        BigDecimal signAmount = BigDecimal.ZERO;
        BigDecimal performance = BigDecimal.ZERO;
        BigDecimal commission = BigDecimal.ZERO;
    }

    private Month month(long advisorId, long monthStart) {
        Month m = new Month();
        for (JsonObject r : store.reservationsOf(advisorId)) {
            if (status(r) != 3 || !r.has("performanceDate") || Store.monthStart(r.get("performanceDate").getAsLong()) != monthStart) {
                continue;
            }
            BigDecimal amount = signAmount(r);
            JsonObject product = store.product(r.get("productId").getAsLong());
            m.signAmount = m.signAmount.add(amount);
            m.performance = m.performance.add(amount.multiply(rate(product, "performanceRate", BigDecimal.ONE)));
            m.commission = m.commission.add(amount.multiply(rate(product, "commissionRate", BigDecimal.ZERO)));
        }
        return m;
    }

    /** The percentage of the other advisors of the same kind (independent or not) who signed less. */
    private double beatUp(JsonObject account, long month, BigDecimal own) {
        int others = 0;
        int below = 0;
        for (JsonElement e : store.seedList("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (id(a) == id(account) || integer(a, "independent") != integer(account, "independent")) {
                continue;
            }
            others++;
            if (month(id(a), month).signAmount.compareTo(own) < 0) {
                below++;
            }
        }
        return others == 0 ? 0 : Math.round(below * 10000.0 / others) / 100.0;
    }

    private BigDecimal rate(JsonObject product, String key, BigDecimal fallback) {
        JsonElement e = product == null ? null : product.get(key);
        if (e == null || e.isJsonNull()) {
            e = store.seedObject("studio").get(key);
        }
        return e == null || e.isJsonNull() ? fallback : e.getAsBigDecimal();
    }

    private static BigDecimal percent(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO : part.multiply(HUNDRED).divide(whole, 2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- calendar

    /** Param value: a day (yyyy-MM-dd) of the month shown. Answers the start (ms) of each day with reminders. */
    private JsonElement reminderDates(Request request) throws ApiError {
        long advisorId = id(request.account());
        long month = Store.monthStart(day(request.required("value", "请选择日期")));
        Set<Long> days = new java.util.TreeSet<>();
        for (Reminder r : remindersOf(advisorId)) {
            if (Store.monthStart(r.time) == month) {
                days.add(Store.dayStart(r.time));
            }
        }
        JsonArray out = new JsonArray();
        for (Long d : days) {
            out.add(d);
        }
        return out;
    }

    /** Param value: a day (yyyy-MM-dd). Answers that day's reminders, earliest first. */
    private JsonElement reminders(Request request) throws ApiError {
        long advisorId = id(request.account());
        long day = Store.dayStart(day(request.required("value", "请选择日期")));
        List<Reminder> list = new ArrayList<>();
        for (Reminder r : remindersOf(advisorId)) {
            if (Store.dayStart(r.time) == day) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<Reminder>() {
            @Override
            public int compare(Reminder a, Reminder b) {
                return Long.compare(a.time, b.time);
            }
        });
        JsonArray out = new JsonArray();
        for (Reminder r : list) {
            out.add(r.row);
        }
        return out;
    }

    /**
     * Param reminderType (1 daily communication, 2 investment, 99 other), customerId (one of the
     * advisor's customers), reminderDate (yyyy-MM-dd or yyyy-MM-dd HH:mm), memo; for an update
     * also id.
     */
    private JsonElement saveCalendar(Request request, boolean update) throws ApiError {
        long advisorId = id(request.account());
        JsonObject entry;
        if (update) {
            entry = calendarOf(advisorId, request.number("id"));
        } else {
            entry = new JsonObject();
            entry.addProperty("id", store.newId());
            entry.addProperty("advisorId", advisorId);
        }
        Long type = request.number("reminderType");
        if (type == null || typeName(type.intValue()) == null) {
            throw ApiError.of("请选择提醒类型");
        }
        JsonObject customer = customerOf(advisorId, request.number("customerId"));
        String dateText = request.required("reminderDate", "请选择提醒时间");
        long time;
        try {
            time = new SimpleDateFormat(dateText.length() > 10 ? "yyyy-MM-dd HH:mm" : DAY, Locale.CHINA).parse(dateText).getTime();
        } catch (ParseException e) {
            throw ApiError.of("提醒时间格式不正确");
        }
        entry.addProperty("reminderType", type.intValue());
        entry.addProperty("customerId", id(customer));
        entry.add("customerName", customer.get("name"));
        entry.addProperty("reminderDate", time);
        entry.addProperty("memo", request.string("memo") == null ? "" : request.string("memo"));
        if (!update) {
            calendars.add(entry);
        }
        calendarsRead.remove(advisorId);
        return null;
    }

    /** Param value: the entry id. */
    private JsonElement calendarDetail(Request request) throws ApiError {
        JsonObject entry = calendarOf(id(request.account()), request.number("value"));
        JsonObject data = new JsonObject();
        for (String f : new String[]{"id", "reminderType", "memo", "reminderDate", "customerId", "customerName"}) {
            data.add(f, entry.get(f));
        }
        data.addProperty("reminderTypeStr", typeName(entry.get("reminderType").getAsInt()));
        return data;
    }

    /** Param value: [ids] of the advisor's own entries. */
    private JsonElement deleteCalendars(Request request) throws ApiError {
        long advisorId = id(request.account());
        JsonElement value = request.param().get("value");
        if (value == null || !value.isJsonArray() || value.getAsJsonArray().size() == 0) {
            throw ApiError.of("请选择要删除的提醒");
        }
        for (JsonElement id : value.getAsJsonArray()) {
            calendars.remove(calendarOf(advisorId, id.getAsLong()));
        }
        return null;
    }

    /** Param value: a product id (a calendar tip's). Answers its release status as text. */
    private JsonElement releaseStatus(Request request) throws ApiError {
        request.account();
        JsonObject product = store.product(request.number("value"));
        if (product == null) {
            throw ApiError.of("该产品已删除");
        }
        JsonElement status = product.get("releaseStatus");
        return new JsonPrimitive(status == null || status.isJsonNull() ? "1" : status.getAsString());
    }

    /** Param value: one of the advisor's communication records (a type-10 reminder's id). */
    private JsonElement communicationDetail(Request request) throws ApiError {
        long advisorId = id(request.account());
        Long id = request.number("value");
        for (JsonElement e : store.seedList("communications")) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && id(c) == id && id(c, "advisorId") == advisorId) {
                JsonObject data = new JsonObject();
                for (String f : new String[]{"id", "customerName", "communicationTime", "remindTime", "communicationContent"}) {
                    if (c.has(f)) {
                        data.add(f, c.get(f));
                    }
                }
                return data;
            }
        }
        throw ApiError.of("沟通记录不存在");
    }

    /** Param value: a customer id. True when the customer is no longer the advisor's own. */
    private JsonElement onceCustomer(Request request) throws ApiError {
        long advisorId = id(request.account());
        Long id = request.number("value");
        for (JsonElement e : store.seedList("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && id(c) == id) {
                return new JsonPrimitive(id(c, "advisorId") != advisorId);
            }
        }
        throw ApiError.of("客户不存在");
    }

    /** One row of the calendar list and the time it falls on. */
    private static class Reminder {
        final long time;
        final JsonObject row;

        Reminder(long time, JsonObject row) {
            this.time = time;
            this.row = row;
        }
    }

    /** The advisor's entries (deletable), communication reminders (type 10) and the seed's tips. */
    private List<Reminder> remindersOf(long advisorId) {
        List<Reminder> list = new ArrayList<>();
        for (JsonElement e : calendars) {
            JsonObject c = e.getAsJsonObject();
            if (id(c, "advisorId") != advisorId) {
                continue;
            }
            long time = c.get("reminderDate").getAsLong();
            JsonObject params = new JsonObject();
            params.add("id", c.get("id"));
            list.add(new Reminder(time, row(c.get("id").getAsLong(), c.get("reminderType").getAsInt(),
                    new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time)) + " "
                            + typeName(c.get("reminderType").getAsInt()) + " " + Store.string(c, "customerName")
                            + (empty(Store.string(c, "memo")) ? "" : "：" + Store.string(c, "memo")),
                    true, params)));
        }
        for (JsonElement e : store.seedList("communications")) {
            JsonObject c = e.getAsJsonObject();
            JsonElement remind = c.get("remindTime");
            if (id(c, "advisorId") != advisorId || remind == null || remind.isJsonNull()) {
                continue;
            }
            JsonObject params = new JsonObject();
            params.add("id", c.get("id"));
            list.add(new Reminder(remind.getAsLong(), row(c.get("id").getAsLong(), 10,
                    new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(remind.getAsLong())) + " 沟通提醒 "
                            + Store.string(c, "customerName"), false, params)));
        }
        int n = 0;
        for (JsonElement e : store.seedList("calendarTips")) {
            JsonObject t = e.getAsJsonObject();
            n++;
            if (t.has("advisorId") && id(t, "advisorId") != advisorId) {
                continue;
            }
            long time;
            if (t.has("date")) {
                try {
                    time = day(Store.string(t, "date"));
                } catch (ApiError bad) {
                    continue;
                }
            } else {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Store.dayStart(System.currentTimeMillis()));
                c.add(Calendar.DAY_OF_MONTH, t.has("daysFromToday") ? t.get("daysFromToday").getAsInt() : 0);
                time = c.getTimeInMillis();
            }
            JsonObject params = t.has("params") ? t.getAsJsonObject("params") : new JsonObject();
            list.add(new Reminder(time, row(-n, t.get("reminderType").getAsInt(), Store.string(t, "memo"), false, params)));
        }
        return list;
    }

    private int unreadReminders(long advisorId) {
        long today = Store.dayStart(System.currentTimeMillis());
        int count = 0;
        for (Reminder r : remindersOf(advisorId)) {
            if (Store.dayStart(r.time) >= today) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject row(long id, int type, String memo, boolean canDelete, JsonObject params) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("reminderType", type);
        row.addProperty("memo", memo);
        row.addProperty("canDelete", canDelete);
        row.add("params", params);
        return row;
    }

    private static String typeName(int type) {
        switch (type) {
            case 1:
                return "日常沟通";
            case 2:
                return "投资";
            case 99:
                return "其他";
            default:
                return null;
        }
    }

    private JsonObject calendarOf(long advisorId, Long id) throws ApiError {
        for (JsonElement e : calendars) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && id(c) == id && id(c, "advisorId") == advisorId) {
                return c;
            }
        }
        throw ApiError.of("提醒不存在");
    }

    private JsonObject customerOf(long advisorId, Long id) throws ApiError {
        for (JsonElement e : store.seedList("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && id(c) == id && id(c, "advisorId") == advisorId) {
                return c;
            }
        }
        throw ApiError.of("请选择客户");
    }

    // ---------------------------------------------------------------- reservations

    /** Param value: the tab (0 pending: states 0, 1 and 2; 3 signed; -1 failed). Paged, newest first. */
    private JsonElement myReservations(Request request) throws ApiError {
        long advisorId = id(request.account());
        Long tab = request.number("value");
        JsonArray rows = new JsonArray();
        for (JsonObject r : newestFirst(store.reservationsOf(advisorId))) {
            int status = status(r);
            boolean inTab = tab == null || tab == 0 ? status >= 0 && status <= 2 : status == tab;
            if (inTab) {
                rows.add(row(r));
            }
        }
        return request.page(rows);
    }

    /** Param value: a new reservation's id; it becomes accepted (1). */
    private JsonElement accept(Request request) throws ApiError {
        JsonObject r = reservationOf(request);
        if (status(r) != 0) {
            throw ApiError.of("该预约已处理");
        }
        setStatus(r, 1, "已受理");
        return null;
    }

    /**
     * Param id, reservationAmount (text), reservationDate (yyyy-MM-dd, may be empty), memo; only a
     * new or accepted reservation can change.
     */
    private JsonElement updateReservation(Request request) throws ApiError {
        JsonObject r = reservationOf(request.account(), request.number("id"));
        if (status(r) != 0 && status(r) != 1) {
            throw ApiError.of("该预约不可修改");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.required("reservationAmount", "预约金额不能为空"));
        } catch (NumberFormatException e) {
            throw ApiError.of("预约金额格式不正确");
        }
        if (amount.signum() <= 0) {
            throw ApiError.of("预约金额必须大于0");
        }
        String date = request.string("reservationDate");
        if (!empty(date)) {
            r.addProperty("reservationDate", day(date));
        }
        String unit = Store.string(r, "currentUnit");
        r.addProperty("reservationAmount", amount);
        r.addProperty("reservationAmountStr", amount.stripTrailingZeros().toPlainString() + (unit == null ? "" : unit));
        r.addProperty("memo", request.string("memo"));
        r.addProperty("updateTime", System.currentTimeMillis());
        return null;
    }

    /** Param id (or value), rejectReason (as typed, blank too); a reservation not yet signed becomes failed (-1). */
    private JsonElement reject(Request request) throws ApiError {
        JsonObject account = request.account();
        Long id = request.number("id") != null ? request.number("id") : request.number("value");
        JsonObject r = reservationOf(account, id);
        if (status(r) < 0 || status(r) >= 3) {
            throw ApiError.of("该预约不可处理");
        }
        r.addProperty("rejectReason", request.string("rejectReason"));
        setStatus(r, -1, "预约不成功");
        return new JsonPrimitive("");
    }

    /** Param value: a failed reservation's id; it is removed. */
    private JsonElement deleteReservation(Request request) throws ApiError {
        JsonObject r = reservationOf(request);
        if (status(r) != -1) {
            throw ApiError.of("只能删除预约不成功的记录");
        }
        reservations.remove(r);
        return null;
    }

    /**
     * Param startPerformanceDate: a time in the month (ms).
     * The reservations signed in that month, newest first, paged.
     */
    private JsonElement signedInMonth(Request request) throws ApiError {
        long advisorId = id(request.account());
        Long time = request.number("startPerformanceDate");
        if (time == null) {
            throw ApiError.of("请选择月份");
        }
        long month = Store.monthStart(time);
        JsonArray rows = new JsonArray();
        for (JsonObject r : newestFirst(store.reservationsOf(advisorId))) {
            if (status(r) == 3 && r.has("performanceDate") && Store.monthStart(r.get("performanceDate").getAsLong()) == month) {
                rows.add(row(r));
            }
        }
        return request.page(rows);
    }

    /** Param value: a product id. The advisor's signed reservations of that product, paged. */
    private JsonElement investedInProduct(Request request) throws ApiError {
        long advisorId = id(request.account());
        Long productId = request.number("value");
        JsonArray rows = new JsonArray();
        for (JsonObject r : newestFirst(store.reservationsOf(advisorId))) {
            if (status(r) == 3 && productId != null && id(r, "productId") == productId) {
                rows.add(row(r));
            }
        }
        return request.page(rows);
    }

    /** A reservation as listed: a copy whose signAmount is 0 until it is signed. */
    private static JsonObject row(JsonObject r) {
        JsonObject row = r.deepCopy();
        if (!row.has("signAmount") || row.get("signAmount").isJsonNull()) {
            row.addProperty("signAmount", 0);
        }
        return row;
    }

    private void setStatus(JsonObject r, int status, String statusStr) {
        r.addProperty("status", status);
        r.addProperty("statusStr", statusStr);
        r.addProperty("updateTime", System.currentTimeMillis());
    }

    private JsonObject reservationOf(Request request) throws ApiError {
        return reservationOf(request.account(), request.number("value"));
    }

    private JsonObject reservationOf(JsonObject account, Long id) throws ApiError {
        for (JsonObject r : store.reservationsOf(id(account))) {
            if (id != null && id(r) == id) {
                return r;
            }
        }
        throw ApiError.of("预约不存在");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(id(b, "createTime"), id(a, "createTime"));
            }
        });
        return list;
    }

    private static BigDecimal signAmount(JsonObject r) {
        JsonElement e = r.get("signAmount");
        if (e == null || e.isJsonNull()) {
            e = r.get("reservationAmount");
        }
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static int status(JsonObject r) {
        return integer(r, "status");
    }

    // ---------------------------------------------------------------- disclosures

    /** The seed's disclosures, each dated by createTime or daysAgo. */
    private JsonArray disclosures() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seedList("prdDisclosures")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            if (p.has("disclosures")) {
                for (JsonElement d : p.getAsJsonArray("disclosures")) {
                    JsonObject item = d.getAsJsonObject();
                    if (!item.has("createTime")) {
                        item.addProperty("createTime", System.currentTimeMillis()
                                - (item.has("daysAgo") ? item.get("daysAgo").getAsLong() : 0) * 24L * 3600 * 1000);
                    }
                    items.add(item);
                }
            }
            p.add("disclosures", items);
            out.add(p);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static long id(JsonObject o) {
        return id(o, "id");
    }

    private static long id(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? Long.MIN_VALUE : e.getAsLong();
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long day(String text) throws ApiError {
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw ApiError.of("日期格式不正确");
        }
    }

}
