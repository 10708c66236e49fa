package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that builds both directions from one JsonHelper. It is used by
 * ApiManager, and by LegacyApiManager after setBaseUrl.
 */
public class GsonConverterFactory2 extends Converter.Factory{
    private final JsonHelper gson;

    public static GsonConverterFactory2 createDefault() {
        return createWithGson(new JsonHelper());
    }

    public static GsonConverterFactory2 createWithGson(JsonHelper gson) {
        return new GsonConverterFactory2(gson);
    }

    /**
     * A null JsonHelper fails here at creation, not on the first request.
     */
    private GsonConverterFactory2(JsonHelper gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }

    /**
     * Each call logs and builds a fresh ResponseParser for the requested type.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        AppLogger2.error("TAG"," new  CommonGsonRequestBodyConverter");
        ResponseParser adapter = gson.getParser(TypeHelper.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        AppLogger2.error("TAG"," new  CommonGsonResponseBodyConverter");
        ResponseParser adapter = gson.getParser(TypeHelper.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
