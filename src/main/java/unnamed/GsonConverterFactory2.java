package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that builds both directions from one Gson. It is used by ApiManager.
 */
public class GsonConverterFactory2 extends Converter.Factory{
    private final Gson gson;

    public static GsonConverterFactory2 createDefault() {
        return createWithGson(new Gson());
    }

    public static GsonConverterFactory2 createWithGson(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    /**
     * A null Gson fails here at creation, not on the first request.
     */
    private GsonConverterFactory2(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }

    /**
     * Each call logs and builds a fresh TypeAdapter for the requested type.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        AppLogger2.error("TAG"," new  CommonGsonRequestBodyConverter");
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        AppLogger2.error("TAG"," new  CommonGsonResponseBodyConverter");
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
