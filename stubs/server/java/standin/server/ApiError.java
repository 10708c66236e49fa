// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonElement;

/**
 * A business failure. It is answered with HTTP 200 and
 * {"success":false,"errorCode":code,"msg":msg,"data":data}.
 */
public class ApiError extends Exception {

    /** The app logs out when it receives this code. */
    public static final int SESSION_INVALID = 1001;
    public static final int GENERIC = 1;

    private final int code;
    private final JsonElement data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, JsonElement data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    /** A generic failure whose message the app shows as it is. */
    public static ApiError of(String msg) {
        return new ApiError(GENERIC, msg);
    }

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }
}
