/*
 * Unwraps a response envelope. The whole body is read as text, logged and parsed as a
 * ResponseModel. An unsuccessful model becomes a thrown CommonException carrying its error code,
 * message and the model. Otherwise the adapter parses the data part or, when there is none, the
 * whole body.
 */
package unnamed;

import cn.retrofit.exception.CommonException;
import cn.retrofit.net.ResponseModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static String TAG = GsonResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String result = value.string();
            AppLogger2.debug(TAG, result);
            ResponseModel<T> responseModel = gson.fromJson(result, ResponseModel.class);
            if (responseModel != null && !responseModel.isSuccess()) {
                throw new CommonException(responseModel.getErrorCode(), responseModel.getMsg(), responseModel);
            }
            if (responseModel == null || responseModel.getData()==null) {
                return adapter.fromJson(result);
            }
            // Re-parses the string form of data with the adapter for the requested type.
            return adapter.fromJson(responseModel.getData().toString());

        } finally {
            // Closes the body on every path, including when the CommonException is thrown.
            value.close();
        }
    }
}
