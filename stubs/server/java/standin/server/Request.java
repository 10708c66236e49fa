// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

/**
 * One decoded call: the JSON the app sends as field or part {@code data}
 * ({"token":…,"pageNo":…,"pageSize":…,"param":{…},"sign":…}) and the uploaded files.
 * {@code sign} is not checked.
 */
public class Request {

    /** One file part of a multipart upload. */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String path;
    private final JsonObject body;
    private final JsonObject param;
    private final List<Upload> uploads;
    private final Store store;

    Request(String path, JsonObject body, List<Upload> uploads, Store store) {
        this.path = path;
        this.body = body;
        JsonElement p = body.get("param");
        this.param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        this.uploads = uploads == null ? Collections.<Upload>emptyList() : uploads;
        this.store = store;
    }

    public String path() {
        return path;
    }

    public JsonObject param() {
        return param;
    }

    /** The value under {@code key} in {@code param} as text, or null when absent or null. */
    public String string(String key) {
        JsonElement e = param.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The value as text, or an error with {@code msg} when it is absent or blank. */
    public String required(String key, String msg) throws ApiError {
        String s = string(key);
        if (s == null || s.trim().isEmpty()) {
            throw ApiError.of(msg);
        }
        return s.trim();
    }

    /** A number that the app sends as a JSON number or a numeric string. */
    public Long number(String key) throws ApiError {
        String s = string(key);
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiError.of("参数错误: " + key);
        }
    }

    /** The 1-based page number, or 0 when the call is not paged. */
    public int pageNo() {
        return topInt("pageNo");
    }

    public int pageSize() {
        return topInt("pageSize");
    }

    /** Rows [(pageNo-1)*pageSize, pageNo*pageSize), or all rows when the call is not paged. */
    public JsonArray page(JsonArray rows) {
        int pageNo = pageNo();
        int pageSize = pageSize();
        if (pageNo <= 0 || pageSize <= 0) {
            return rows;
        }
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private int topInt(String key) {
        JsonElement e = body.get(key);
        return e instanceof JsonPrimitive ? e.getAsInt() : 0;
    }

    public String token() {
        JsonElement e = body.get("token");
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The signed-in account, or error 1001 when the token is missing or unknown. */
    public JsonObject account() throws ApiError {
        JsonObject account = store.accountForToken(token());
        if (account == null) {
            throw new ApiError(ApiError.SESSION_INVALID, "登录已失效，请重新登录");
        }
        return account;
    }

    public List<Upload> uploads() {
        return uploads;
    }
}
