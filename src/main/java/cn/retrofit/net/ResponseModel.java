package cn.retrofit.net;

/**
 * 接口返回的包装，与 {@link cn.retrofit.net2.ResponseModel} 相同的字段。
 */
public class ResponseModel<T> extends cn.retrofit.net2.ResponseModel<T> {

    /**
     * 没有数据的返回
     */
    public static class Empty {
    }
}
