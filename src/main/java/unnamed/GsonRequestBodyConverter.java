/*
 * Turns a request object into a JSON request body. It takes the object's toString text, serializes
 * that text as a JSON string literal and sends it as UTF-8 application/json. The value must be
 * non-null, since toString is called on it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static String TAG = GsonRequestBodyConverter.class.getSimpleName();
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String rawJson = value.toString();
        // 请求体中可能含有密码等敏感信息，只记录长度
        AppLogger2.debug(TAG, "request中传递的json数据长度：" + rawJson.length());

        // Gson writes a String as a quoted, escaped literal, so toString text {"a":1} becomes
        // "{\"a\":1}" in the body.
        String encryptReq = gson.toJson(rawJson);
        return RequestBody.create(JSON_MEDIA_TYPE, encryptReq);
    }
}
