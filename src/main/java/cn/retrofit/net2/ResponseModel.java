package cn.retrofit.net2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * 接口返回的统一包装：{"success","errorCode","msg","data"}
 */
public class ResponseModel<T> {
    private boolean success;
    private int errorCode;
    private String msg;
    /**
     * Parsed as T when the type is known. Read through a raw ResponseModel it stays a JSON tree,
     * so data.toString() is JSON text that can be parsed again as the wanted type.
     */
    @JsonAdapter(DataAdapterFactory.class)
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Uses the adapter of data's declared type, or a JSON tree where that type is unknown.
     */
    static class DataAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) {
            if (type.getRawType() == Object.class) {
                return (TypeAdapter<A>) gson.getAdapter(JsonElement.class);
            }
            return gson.getAdapter(type);
        }
    }
}
