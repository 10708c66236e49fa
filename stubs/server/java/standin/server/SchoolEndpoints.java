// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * School calls: the course categories, the course lists (recommended or by category), a course's
 * detail, likes, play counts, the play and visit records the app reports, and each account's play
 * history with its deletion.
 *
 * <p>Categories and courses come from the seed ({@code courseCategories}: {id, name, value}, value 0
 * being the recommended tab; {@code courses}: {id, categoryId, isRecommend, type (1 article, 2
 * video), title, summary, author, pictureUrl, appPictureUrl, videoUrl, fileType, fabulousNum,
 * playNum, enableCache}); a relative url names a file the server serves under /media/. Likes and
 * plays count on the seed's course; the records are kept in the account: {@code playRecords} one
 * row per course (named by the course id), the latest report last, and {@code courseVisits}.
 */
public class SchoolEndpoints {

    private static final String[] LIST_FIELDS = {"id", "type", "title", "summary", "author", "pictureUrl",
            "appPictureUrl", "videoUrl", "fileType"};

    private final StandInServer server;
    private final Store store;
    private final Map<Long, Set<Long>> likes = new HashMap<>();

    public SchoolEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        server.add("common/course/selectCategorySchool.json", this::categories);
        server.add("common/course/listWithScope.json", this::courses);
        server.add("common/course/list.json", this::courses);
        server.add("common/course/detail.json", this::detail);
        server.add("common/course/fabulous.json", this::like);
        server.add("common/course/play.json", this::play);
        server.add("common/course/addPlayRecord.json", this::addPlayRecord);
        server.add("common/course/addVisitRecord.json", this::addVisitRecord);
        server.add("common/course/selectPlayRecord.json", this::playRecords);
        server.add("common/course/deletePlayRecord.json", this::deletePlayRecords);
    }

    private JsonElement categories(Request request) throws ApiError {
        request.account();
        return store.seedList("courseCategories");
    }

    /** Param isRecommend 1, or category = a category id; paged. */
    private JsonElement courses(Request request) throws ApiError {
        long accountId = accountId(request);
        Long recommend = request.number("isRecommend");
        Long category = request.number("category");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.seedList("courses")) {
            JsonObject course = e.getAsJsonObject();
            boolean wanted = recommend != null && recommend == 1
                    ? number(course, "isRecommend") == 1
                    : category != null && number(course, "categoryId") == category;
            if (wanted) {
                found.add(row(course, accountId));
            }
        }
        return request.page(found);
    }

    /** Param value = course id; the list row plus enableCache. */
    private JsonElement detail(Request request) throws ApiError {
        long accountId = accountId(request);
        JsonObject course = course(request.number("value"));
        JsonObject detail = row(course, accountId);
        detail.addProperty("enableCache", number(course, "enableCache"));
        return detail;
    }

    /** Param value = course id. A course is liked once per account. */
    private JsonElement like(Request request) throws ApiError {
        long accountId = accountId(request);
        JsonObject course = course(request.number("value"));
        Set<Long> liked = likes.computeIfAbsent(accountId, k -> new HashSet<>());
        if (!liked.add(number(course, "id"))) {
            throw ApiError.of("您已经点过赞了");
        }
        course.addProperty("fabulousNum", number(course, "fabulousNum") + 1);
        return null;
    }

    /** Param value = course id; counts one play. */
    private JsonElement play(Request request) throws ApiError {
        request.account();
        JsonObject course = course(request.number("value"));
        course.addProperty("playNum", number(course, "playNum") + 1);
        return null;
    }

    /**
     * Param courseId, currentPlayStartTime, currentPlayEndTime, playSeconds (where the play
     * stopped), videoTimeSeconds (the length). Replaces the account's row of the course.
     */
    private JsonElement addPlayRecord(Request request) throws ApiError {
        JsonObject course = course(request.number("courseId"));
        Long playSeconds = request.number("playSeconds");
        Long videoTimeSeconds = request.number("videoTimeSeconds");
        JsonObject record = new JsonObject();
        record.addProperty("id", number(course, "id"));
        record.addProperty("title", Store.string(course, "title"));
        record.addProperty("pictureUrl", server.url(Store.string(course, "pictureUrl")));
        record.addProperty("videoUrl", server.url(Store.string(course, "videoUrl")));
        record.addProperty("fileType", number(course, "fileType"));
        record.addProperty("playSeconds", playSeconds == null ? 0 : playSeconds);
        record.addProperty("videoTimeSeconds", videoTimeSeconds == null ? 0 : videoTimeSeconds);
        record.addProperty("playStartTime", request.string("currentPlayStartTime"));
        record.addProperty("playEndTime", request.string("currentPlayEndTime"));
        JsonArray records = list(request.account(), "playRecords");
        remove(records, number(course, "id"));
        records.add(record);
        return null;
    }

    /** Param courseId, visitStartTime, visitEndTime (ms). */
    private JsonElement addVisitRecord(Request request) throws ApiError {
        JsonObject course = course(request.number("courseId"));
        JsonObject visit = new JsonObject();
        visit.addProperty("courseId", number(course, "id"));
        visit.addProperty("visitStartTime", request.number("visitStartTime"));
        visit.addProperty("visitEndTime", request.number("visitEndTime"));
        list(request.account(), "courseVisits").add(visit);
        return null;
    }

    /** Paged; data {list: [...]}, the latest first. */
    private JsonElement playRecords(Request request) throws ApiError {
        JsonArray records = list(request.account(), "playRecords");
        JsonArray all = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            all.add(records.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", request.page(all));
        return data;
    }

    /** Param toDeleteIds = the ids of the rows to delete. */
    private JsonElement deletePlayRecords(Request request) throws ApiError {
        JsonElement ids = request.param().get("toDeleteIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw ApiError.of("请选择要删除的记录");
        }
        JsonArray records = list(request.account(), "playRecords");
        for (JsonElement id : ids.getAsJsonArray()) {
            remove(records, id.getAsLong());
        }
        return null;
    }

    /** The account's array under key, made empty on first use. */
    private static JsonArray list(JsonObject account, String key) {
        if (!account.has(key)) {
            account.add(key, new JsonArray());
        }
        return account.getAsJsonArray(key);
    }

    /** Drops the record of the course id. */
    private static void remove(JsonArray records, long id) {
        for (int i = records.size() - 1; i >= 0; i--) {
            if (number(records.get(i).getAsJsonObject(), "id") == id) {
                records.remove(i);
            }
        }
    }

    private long accountId(Request request) throws ApiError {
        return request.account().get("id").getAsLong();
    }

    private JsonObject course(Long id) throws ApiError {
        for (JsonElement e : store.seedList("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (id != null && number(course, "id") == id) {
                return course;
            }
        }
        throw ApiError.of("课程不存在");
    }

    /** The course as a list row, with the account's like. */
    private JsonObject row(JsonObject course, long accountId) {
        JsonObject row = new JsonObject();
        for (String field : LIST_FIELDS) {
            JsonElement value = course.get(field);
            if (value != null && field.endsWith("Url") && !value.isJsonNull()) {
                row.addProperty(field, server.url(value.getAsString()));
            } else if (value != null) {
                row.add(field, value);
            }
        }
        Set<Long> liked = likes.get(accountId);
        row.addProperty("isFabulous", liked != null && liked.contains(number(course, "id")) ? 1 : 0);
        row.addProperty("fabulousNum", number(course, "fabulousNum"));
        return row;
    }

    /** The member as a number, 0 when absent. */
    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
